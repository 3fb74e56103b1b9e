/*
 * Maps a stored AFUser to a DomainUser, and copies training-day strings between a Set and a
 * RealmList in both directions.
 */
package com.obriria.screens.profile

import com.obriria.db.entity.AFUser
import io.realm.RealmList

object UserConverter {

    /**
     * Age falls back to 0 when the user has no tutorial answers, and those answers are handed to
     * the tutorial converter even when they are null.
     */
    fun convertToDomainModel(user: AFUser) = DomainUser(
        id = user.id,
        name = user.name,
        age = user.tutorialAnswers?.age ?: 0,
        avatarPhotoPath = user.avatarPhotoPath,
        tutorialAnswers = TutorialAnswersModelConverter.convertToDomainModel(user.tutorialAnswers)
    )

    fun convertTrainingDaysToStorageModel(days: Set<String>) = RealmList<String>()
        .apply {
            days.map { day -> add(day) }
        }

    /**
     * Collecting into a HashSet drops duplicate days and does not keep the list's order.
     */
    fun convertTrainingDaysToDomainModel(days: RealmList<String>): Set<String> = HashSet<String>()
        .apply {
            days.map { day -> add(day) }
        }
}
