/*
 * Turns the stored tutorial answers, whose enums are kept as names, into the screens'
 * DomainTutorialAnswers, and turns a gender back into its stored name.
 */
package com.obriria.screens.profile

import com.obriria.data.ScreenProvider

object TutorialAnswersModelConverter {

    /**
     * A null answers object gives gender NONE, zeros and null units; a stored name with no
     * matching constant makes valueOf throw.
     */
    fun convertToDomainModel(tutorialAnswers: TutorialAnswers?) = DomainTutorialAnswers(
            "SingleUser",
            gender = tutorialAnswers?.gender
                ?.let { ScreenProvider.Gender.valueOf(it) } ?: ScreenProvider.Gender.NONE,
            age = tutorialAnswers?.age ?: 0,
            height = tutorialAnswers?.height ?: 0.0,
            heightUnit = tutorialAnswers?.heightUnit
                ?.let { HeightUnit.valueOf(it) },
            weight = tutorialAnswers?.weight ?: 0.0,
            targetWeight = tutorialAnswers?.targetWeight ?: 0.0,
            weightUnit = tutorialAnswers?.weightUnit
                ?.let { WeightUnit.valueOf(it) }
        )

    /**
     * Stored by name, so convertToDomainModel reads it back with valueOf.
     */
    fun convertGenderToStorageModel(gender: ScreenProvider.Gender) = gender.name
}
