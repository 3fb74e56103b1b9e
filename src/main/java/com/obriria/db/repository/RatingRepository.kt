/*
 * Reads and updates the stored AFRatingSpotConfiguration rows through the Realm given to the
 * constructor, running each change inside executeTransaction. saveRating replaces all stored rows
 * with a new list. The other methods mark rows completed, reset or step currentActionCount, or
 * pick one row by title, enabled flag and counts, comparing a caller's session count against the
 * row's sessionCount threshold.
 */
package com.obriria.db.repository

import android.util.Log
import com.obriria.db.entity.AFRatingSpotConfiguration
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import java.util.concurrent.atomic.AtomicReference

class RatingRepository (private val realm: Realm) {

    /**
     * Sets isCompleted on every stored configuration, whatever its title, and then writes the same
     * results back with insertOrUpdate.
     */
    fun selectedTrueForAction() {
        realm.executeTransaction {
            val item = it.where(AFRatingSpotConfiguration::class.java).findAll()
            for (config in item) {
                config.isCompleted = true
            }
            it.insertOrUpdate(item)
        }
    }

    fun selectedFalseForAction(actionName: String) {
        realm.executeTransaction {
            // Only rows whose actionTitle equals actionName are changed, so a name that matches
            // nothing leaves the database as it was.
            val item = it.where(AFRatingSpotConfiguration::class.java).equalTo("actionTitle", actionName).findAll()
            for (config in item) {
                config.isCompleted = true
            }
            it.insertOrUpdate(item)
        }
    }

    fun saveRating(ratingConfigurations: RealmList<AFRatingSpotConfiguration>?) {
        ratingConfigurations?.let { configs ->
            realm.executeTransaction {
                for (config in configs) {
                    // A copy, as the stored row is deleted below.
                    config.customParams = it.where(AFRatingSpotConfiguration::class.java).equalTo("id", config.id).findFirst()
                        ?.let { stored -> it.copyFromRealm(stored) }
                    Log.d("JournalFragment", "Session count: ${config.sessionCount}")
                }
                // Deleting every row before inserting means any stored configuration missing from
                // configs is dropped, while the copies taken above stay readable after the delete.
                it.where(AFRatingSpotConfiguration::class.java).findAll().deleteAllFromRealm()
                it.insertOrUpdate(configs)
            }
        }
    }

    /**
     * Returns the query result for this title limited to rows not yet completed; an empty result
     * means no open configuration for that title.
     */
    fun getRatingConfigurations(actionTitle: String): RealmResults<AFRatingSpotConfiguration> {
        return realm.where(AFRatingSpotConfiguration::class.java)
            .equalTo("actionTitle", actionTitle)
            .equalTo("isCompleted", false)
            .findAll()
    }

    fun resetActionCountOnRatingConfigs() {
        realm.executeTransaction { db ->
            val configs = db.where(AFRatingSpotConfiguration::class.java)
                .findAll()
            // Every stored configuration goes back to zero here, whatever its title.
            configs?.forEach { it.currentActionCount = 0 }
        }
    }

    fun incrementRatingActionCount(configuration: AFRatingSpotConfiguration): Int {
        realm.executeTransaction {
            configuration.currentActionCount++
            it.copyToRealmOrUpdate(configuration)
        }
        // The count is read after the transaction commits, so a configuration that was at 2
        // returns 3.
        return configuration.currentActionCount
    }

    fun canShowRating(actionTitle: String, sessionCount: Int): Boolean {
        // The AtomicReference carries the row found inside the transaction lambda out to the
        // return statement.
        val configRef = AtomicReference<AFRatingSpotConfiguration?>(null)
        realm.executeTransaction {
            val config = it.where(AFRatingSpotConfiguration::class.java)
                .equalTo("actionTitle", actionTitle)
                .findFirst()
            configRef.set(config)
        }
        // A null sessionCount, or no row for the title, counts as 0. A caller at session 3 with a
        // stored threshold of 5 gets false, and one at 5 gets true.
        return sessionCount >= (configRef.get()?.sessionCount ?: 0)
    }

    // Finds the first matching configuration, marks it completed and resets its action count.
    fun getActionEqualRatingConfigs(
        actionTitle: String,
        sessionCount: Int,
        actionCount: Int,
        isEnabled: Boolean,
        isCompleted: Boolean,
        checkActionCount: Boolean = true,
    ): AFRatingSpotConfiguration? {
        val actionCountConfigRef = AtomicReference<AFRatingSpotConfiguration?>(null)
        realm.executeTransaction {
            val configs = it.where(AFRatingSpotConfiguration::class.java).findAll()
            val config: AFRatingSpotConfiguration? = configs.asSequence()
                .filter { config -> config.actionTitle == actionTitle }
                .filterIf(checkActionCount) { config -> sessionCount >= (config.sessionCount ?: 0) }
                .filterIf(checkActionCount) { config -> config.actionCount == actionCount }
                .filter { config -> config.isEnabled == if(isEnabled) 1 else 0 }
                .filterIf(checkActionCount) { config -> (isCompleted == config.isCompleted) }
                .filterIf(checkActionCount) { config -> config.isActionCountEqualCurrentActionCount}
                .firstOrNull()
            config?.isCompleted = true
            config?.currentActionCount = 0
            // A found row is written back, and null is returned when nothing matches.
            if(config != null) {
                it.copyToRealmOrUpdate(config)
            }
            actionCountConfigRef.set(config)
        }
        return actionCountConfigRef.get()
    }

    // Applies the predicate only when the condition holds.
    fun <T> Sequence<T>.filterIf(condition: Boolean, predicate: (T) -> Boolean) =
        if (condition) filter(predicate) else this
}
