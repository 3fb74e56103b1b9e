/*
 * Judges a custom free trial from two stored preferences: a start time in epoch milliseconds and a
 * length in days. isStartedCustomFreeTrial calls isFinishedCustomFreeTrial, so it is true only
 * while the trial runs.
 */
package com.obriria.billing.utils

import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import java.util.Calendar

object ConfigurationUtils {

    fun isStartedCustomFreeTrial(): Boolean {
        val sharedPreferences = AFSharedPreferencesManager.getInstance()
        val nowDate = Calendar.getInstance()
        val startTrialDate = Calendar.getInstance()
        startTrialDate.timeInMillis = sharedPreferences.startCustomTrial
        // A stored start of zero means no trial, even though that instant is in the past.
        val isStarted = startTrialDate.before(nowDate) && sharedPreferences.startCustomTrial != 0L
        val isFinished = isFinishedCustomFreeTrial()
        return isStarted && !isFinished
    }

    fun isFinishedCustomFreeTrial(): Boolean {
        val sharedPreferences = AFSharedPreferencesManager.getInstance()
        val nowDate = Calendar.getInstance()
        val date = Calendar.getInstance()
        date.timeInMillis = sharedPreferences.startCustomTrial
        var isFinished = false
        if (sharedPreferences.customTrialDays > 0 &&
            sharedPreferences.startCustomTrial > 0) {
            // For example, a start of Monday 9:00 plus 7 days means the trial is finished after
            // the next Monday 9:00.
            date.add(Calendar.DAY_OF_YEAR, sharedPreferences.customTrialDays.toInt())
            isFinished = date.before(nowDate) && sharedPreferences.customTrialDays != 0L
        }
        return isFinished
    }

}
