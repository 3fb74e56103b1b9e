/*
 * Lists the actions the pack details screen can send: loading a pack by id, hiding the hint,
 * finishing subscription, toggling favorites and downloading a preset file. The download event
 * carries the application, a lifecycle owner and an observer for WorkInfo list updates.
 */
package com.dravitia.lightroom.ui.presets.details

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

sealed class PackDetailsViewEvent {
    class GetPackDetails(val packId: String) : PackDetailsViewEvent()
    object HideHint : PackDetailsViewEvent()
    object SubscriptionScreenCompleted : PackDetailsViewEvent()
    class ClickFavorites(val packId: String) : PackDetailsViewEvent()
    class DownloadPreset(
        val application: Application,
        val fileUrl: String,
        val fileName: String,
        val fileType: String,
        val subDirectory: String = "",
        val owner: LifecycleOwner,
        val observer: Observer<List<WorkInfo>>
    ) : PackDetailsViewEvent()
}
