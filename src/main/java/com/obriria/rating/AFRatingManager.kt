package com.obriria.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.obriria.data.AFDataManager
import com.obriria.db.entity.AFRatingSpotConfiguration
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.firestore.FirestoreRepository
import com.obriria.rating.ui.FeedbackFragment
import com.google.gson.Gson
import io.realm.RealmList

/**
 * Answers to the rating prompt ("Do you like the app?", asked by RatingFragment or by a screen's
 * own card). Yes marks every prompt answered and opens this app's store page; no marks the action's
 * prompts answered and asks for feedback (FeedbackFragment), which goes to Firestore. The prompt
 * configurations are read once from the remote configuration key that the deferred-link
 * configuration names under "Rating_Config" and kept by RatingRepository.
 */
class AFRatingManager private constructor() {

    private val ratingRepository get() = AFRealmDatabase.getInstance().ratingRepository

    /**
     * Per action: whether yes opens the store's web page (true) or the store app (false).
     */
    private val webUrlActions = HashMap<String, Boolean>()

    /**
     * Sets where yes leads for [action]: the web page of the store listing when [isWebUrl], else
     * the store app, with the web page as fallback.
     */
    fun setActionUrl(action: String, isWebUrl: Boolean) {
        webUrlActions[action] = isWebUrl
    }

    fun onYesClickAction(activity: AppCompatActivity, action: String) {
        ratingRepository.selectedTrueForAction()
        val webUrl = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        try {
            val url = if (webUrlActions[action] == true) webUrl else "market://details?id=${activity.packageName}"
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
        }
    }

    fun onNoClickAction(activity: AppCompatActivity, action: String) {
        ratingRepository.selectedFalseForAction(action)
        val feedback = FeedbackFragment()
        val close = {
            feedback.hideBackground {
                activity.supportFragmentManager.beginTransaction().remove(feedback).commitAllowingStateLoss()
            }
        }
        feedback.listener = object : FeedbackFragment.Listener {
            override fun onSendClick(text: String) {
                FirestoreRepository().sendMessage(AFDataManager.getInstance().appsFlyerUniqueId, text)
                close()
            }

            override fun onSkipClick() = close()
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, feedback, FEEDBACK_TAG)
            .commitAllowingStateLoss()
    }

    private fun loadConfigurations() {
        val remoteConfig = AFDataManager.getInstance().remoteConfig
        val links = AFDataManager.getInstance().defLinks()
        val key = links?.getRatingConfig(AFDataManager.getInstance().activeDefferedLink) ?: return
        val configurations = Gson().fromJson(remoteConfig.getString(key), Array<AFRatingSpotConfiguration>::class.java)
            ?: return
        ratingRepository.saveRating(RealmList<AFRatingSpotConfiguration>().apply { configurations.forEach { add(it) } })
    }

    companion object {
        private const val FEEDBACK_TAG = "FeedbackFragment"

        val instance by lazy { AFRatingManager().apply { loadConfigurations() } }
    }
}
