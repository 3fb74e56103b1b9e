package com.obriria.screens.profile

import com.obriria.data.ScreenProvider
import com.obriria.db.entity.AFUser
import io.realm.RealmList

object UserConverter {

    /**
     * When tutorial answers are missing, this falls back to 0, 0.0, Gender.NONE and null units.
     * Any valueOf call throws IllegalArgumentException if the stored text is not an exact enum
     * name.
     */
    fun convertToDomainModel(user: AFUser) = DomainUser(
        uid = user.id,
        name = user.name,
        age = user.tutorialAnswers?.age ?: 0,
        photoPath = user.avatarPhotoPath,
        tutorialAnswers = DomainTutorialAnswers(
            "SingleUser",
            gender = user.tutorialAnswers?.gender
                ?.let { ScreenProvider.Gender.valueOf(it) } ?: ScreenProvider.Gender.NONE,
            age = user.tutorialAnswers?.age ?: 0,
            height = user.tutorialAnswers?.height ?: 0.0,
            heightUnit = user.tutorialAnswers?.heightUnit
                ?.let { HeightUnit.valueOf(it) },
            weight = user.tutorialAnswers?.weight ?: 0.0,
            targetWeight = user.tutorialAnswers?.targetWeight ?: 0.0,
            weightUnit = user.tutorialAnswers?.weightUnit
                ?.let { WeightUnit.valueOf(it) }
        )
    )

    /**
     * The list takes the set's iteration order, so the stored order is not fixed.
     */
    fun convertTrainingDaysToStorageModel(days: Set<String>) = RealmList<String>()
        .apply {
            days.map { day -> add(day) }
        }

    /**
     * Duplicate entries in the stored list collapse into one.
     */
    fun convertTrainingDaysToDomainModel(days: RealmList<String>): Set<String> = HashSet<String>()
        .apply {
            days.map { day -> add(day) }
        }
}
