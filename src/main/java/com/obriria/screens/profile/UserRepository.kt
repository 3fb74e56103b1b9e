/*
 * Declares the operations to create, check for and read the current user and its tutorial answers,
 * and to update its name, avatar path, gender, age, and height, weight and target weight, each
 * with its unit.
 */
package com.obriria.screens.profile

import com.obriria.data.ScreenProvider

interface UserRepository {

    fun initUser()
    fun getUser(): DomainUser
    fun isExistUser(): Boolean
    fun setName(name: String)
    fun setAvatarPhotoPath(path: String?)
    fun setGender(gender: ScreenProvider.Gender)
    fun setAge(age: Int)
    fun setHeightValues(height: Double, unit: HeightUnit)
    fun setWeightValues(weight: Double, unit: WeightUnit)
    fun setTargetWeightValues(weight: Double, unit: WeightUnit)
    fun getTutorialAnswersForUser(): DomainTutorialAnswers?
}
