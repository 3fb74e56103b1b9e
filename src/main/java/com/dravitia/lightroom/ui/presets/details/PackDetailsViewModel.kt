/*
 * Backs the pack details screen: it turns each view event into a use case call, a download job or
 * a change to the view state. The state holds the pack, the total preset count, the fetch status,
 * the hint flag and a premium flag. The premium flag starts from locally stored purchase data and
 * is then refreshed from the live store status, either by a listener or when the subscription
 * screen finishes. Loading pairs the pack flow with the hint flow once per emission. After each
 * pair it restarts a pack-only collector, tracked in packDetailsJob, so later pack updates still
 * reach the state.
 */
package com.dravitia.lightroom.ui.presets.details

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obriria.billing.AFStoreManager
import com.obriria.billing.AFStoreManager.getSubscriptionStatus
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.configuration.SubscriptionState.ACTIVE
import com.obriria.billing.configuration.SubscriptionState.CUSTOM_TRIAL_ACTIVE
import com.obriria.billing.configuration.SubscriptionState.CUSTOM_TRIAL_EXPIRED
import com.obriria.billing.configuration.SubscriptionState.EXPIRED
import com.obriria.billing.utils.ConfigurationUtils.isFinishedCustomFreeTrial
import com.obriria.billing.utils.ConfigurationUtils.isStartedCustomFreeTrial
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviViewModel
import com.dravitia.lightroom.core.worker.FileDownloadWorker
import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount
import com.dravitia.lightroom.domain.usecase.GetPackDetails
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class PackDetailsViewModel(
    private val markPackAsFavorite: MarkPackAsFavorite,
    private val getPackDetails: GetPackDetails,
    private val getShowHintOnPackDetails: GetShowHintOnPackDetails,
    private val saveShowHintOnPackDetails: SaveShowHintOnPackDetails,
    private val getAllPresetsCount: GetAllPresetsCount
) : MviViewModel<PackDetailsViewState, PackDetailsViewEffect, PackDetailsViewEvent>() {

    /**
     * Holds the pack-only collector started by getPackDetailsInitial. It is cancelled and replaced
     * on each zipped emission, so only the newest one writes pack updates.
     */
    private var packDetailsJob: Job? = null

    init {
        // The premium flag comes from the getter isPremiumUserInitial, which reads stored
        // preferences. That property has no backing field, so calling it here works even though it
        // is declared below init. The listener below then overwrites the flag with the live
        // status.
        viewState = (
            PackDetailsViewState(
                null,
                0,
                FetchStatus.NOT_FETCHED,
                false,
                isPremiumUserInitial
            )
        )

        //add subscriptions state listener
        AFStoreManager.addIsSubsListener {
            //set gathered info to view state
            viewState = (
                viewState.copy(
                    isPremiumUser = isPremiumUser
                )
            )

            Logger.d("Subs state: $isPremiumUser")
        }
    }

    override fun process(viewEvent: PackDetailsViewEvent) {
        // The base class handles the event first; the when below only does this screen's own work.
        super.process(viewEvent)

        when (viewEvent) {
            is PackDetailsViewEvent.ClickFavorites -> markPackAsFavorite(
                packId = viewEvent.packId,
                isFavorite = viewState.packDetails?.let {
                    // Sends the opposite of the loaded favorite flag. If no pack is loaded yet, it
                    // sends false.
                    !viewState.packDetails!!.isFavorite
                } ?: false
            )
            is PackDetailsViewEvent.GetPackDetails -> getPackDetailsInitial(viewEvent.packId)
            is PackDetailsViewEvent.DownloadPreset -> viewEvent.run {
                downloadDngFile(
                    application,
                    fileUrl,
                    fileName,
                    fileType,
                    subDirectory,
                    owner,
                    observer
                )
            }
            is PackDetailsViewEvent.HideHint -> hideHint()
            // Reads the live subscription status again after the user returns from the
            // subscription screen.
            PackDetailsViewEvent.SubscriptionScreenCompleted -> checkSubscriptionState()
        }

    }

    private fun markPackAsFavorite(packId: String, isFavorite: Boolean) = viewModelScope.launch {
        markPackAsFavorite.invoke(packId, isFavorite)
    }

    /**
     * zip pairs the n-th pack emission with the n-th hint emission and stops when either flow
     * completes. For example, if the pack flow emits A then B but the hint flow emits only true,
     * just (A, true) gets through. That is why the pack-only collector is restarted after each
     * pair. The preset count is fetched again for every pair.
     */
    private fun getPackDetailsInitial(packId: String) = viewModelScope.launch {

        val packDetailsFlow = getPackDetails.invoke(packId)

        val showHintOnPackDetailsFlow = getShowHintOnPackDetails.invoke()

        packDetailsFlow
            .zip(showHintOnPackDetailsFlow) { packDetails, showHint ->
                Pair(packDetails, showHint)
            }
            .collect { pair: Pair<PackDto?, Boolean> ->
                val count: Int = getAllPresetsCount.invoke()

                viewState = (
                    viewState.copy(
                        packDetails = pair.first,
                        allPresetsCount = count,
                        fetchStatus = FetchStatus.FETCHED,
                        showHint = pair.second
                    )
                )

                // This collector updates only the pack and fetch status; showHint and presetsCount
                // keep the values set by the zipped emission above. It replaces the one started by
                // the previous emission.
                packDetailsJob?.cancel()
                packDetailsJob = getPackDetails(packId)
            }
    }

    /**
     * The explicit .invoke picks the use case property. A bare call such as getPackDetails(packId)
     * in getPackDetailsInitial resolves to this function, which returns the Job.
     */
    private fun getPackDetails(packId: String) = viewModelScope.launch {
        getPackDetails.invoke(packId).collect {

            viewState = (
                viewState.copy(
                    packDetails = it,
                    fetchStatus = FetchStatus.FETCHED
                )
            )
        }
    }

    private fun hideHint() = viewModelScope.launch {
        // This only stores the flag; the view state is not changed here.
        saveShowHintOnPackDetails.invoke(false)
    }

    private fun downloadDngFile(
        application: Application,
        fileUrl: String,
        fileName: String,
        fileType: String,
        subDirectory: String = "",
        owner: LifecycleOwner,
        observer: Observer<List<WorkInfo>>
    ) {
        // The keys come from FileDownloadWorker, which reads the URL, name, type and subdirectory
        // back out of this input data.
        val data = Data.Builder()
            .putString(FileDownloadWorker.FILE_URL, fileUrl)
            .putString(FileDownloadWorker.FILE_NAME, fileName)
            .putString(FileDownloadWorker.FILE_TYPE, fileType)
            .putString(FileDownloadWorker.SUB_DIRECTORY, subDirectory)
            .build()

        val downloadFileRequest = OneTimeWorkRequest
            .Builder(FileDownloadWorker::class.java)
            .setInputData(data)
            .build()

        val workManager = WorkManager.getInstance(application)

        // The continuation holds this single request, so its workInfosLiveData reports the status
        // of this one download.
        val workContinuation: WorkContinuation = workManager.beginWith(downloadFileRequest)
        workContinuation.enqueue()

        val workInfosLiveData = workContinuation.workInfosLiveData

        // The observer gets the list of WorkInfo for as long as owner is active; the caller
        // decides what to do with progress or the result.
        workInfosLiveData.observe(owner, observer)
    }

    private fun checkSubscriptionState() {
        // Uses the live store status, unlike the stored data used at construction.
        viewState = (
            viewState.copy(
                isPremiumUser = isPremiumUser
            )
        )
    }

    //Subscription status derived from locally stored purchase data and custom trial state
    private val initialSubscriptionStatus: SubscriptionState
        get() = run {
            val wasSubscribed =
                AFSharedPreferencesManager.getInstance().lastKnownSubsState
            val purchaseWasOptionPurchased =
                AFSharedPreferencesManager.getInstance().isPurchase
            // The checks run in order and the first match wins. A last known subscription gives
            // ACTIVE. Otherwise a recorded purchase gives EXPIRED. Otherwise a started custom
            // trial gives CUSTOM_TRIAL_ACTIVE, and a finished one gives CUSTOM_TRIAL_EXPIRED. If
            // none of these match, the result is NONE.
            return if (wasSubscribed) ACTIVE else if (purchaseWasOptionPurchased && !wasSubscribed) EXPIRED else if (isStartedCustomFreeTrial()) {
                CUSTOM_TRIAL_ACTIVE
            } else if (isFinishedCustomFreeTrial()) CUSTOM_TRIAL_EXPIRED else SubscriptionState.NONE
        }

    /**
     * Only ACTIVE and CUSTOM_TRIAL_ACTIVE count as premium. Both expired states and NONE give
     * false.
     */
    private val isPremiumUser: Boolean
        get() = getSubscriptionStatus() == ACTIVE || getSubscriptionStatus() == CUSTOM_TRIAL_ACTIVE

    /**
     * Applies the same premium rule to the status built from stored preferences; init is the only
     * place that uses it.
     */
    private val isPremiumUserInitial: Boolean
        get() = initialSubscriptionStatus == ACTIVE || initialSubscriptionStatus == CUSTOM_TRIAL_ACTIVE

}
