package com.obriria.screens.profile

import com.obriria.data.ScreenProvider

/**
 * The user's tutorial answers as the screens read them: height in metres, weights in kilograms.
 */
class DomainTutorialAnswers(
    var id: String,
    var gender: ScreenProvider.Gender,
    var age: Int,
    var height: Double,
    var heightUnit: HeightUnit?,
    var weight: Double,
    var targetWeight: Double,
    var weightUnit: WeightUnit?
)
