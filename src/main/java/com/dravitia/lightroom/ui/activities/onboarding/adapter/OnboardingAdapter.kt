/*
 * Supplies one onboarding page per config entry to the pager and passes each holder the pager size
 * held in rootHeight and rootWidth.
 */
package com.dravitia.lightroom.ui.activities.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravitia.lightroom.core.config.onboarding.OnboardingPageConfig
import com.dravitia.lightroom.databinding.ItemOnboardingPageBinding

class OnboardingAdapter(private val pageConfigs: List<OnboardingPageConfig>) :
    RecyclerView.Adapter<OnboardingViewHolder>() {

    /**
     * Both stay zero until the activity assigns the pager's measured size; they are read at bind
     * time, so they must be set before the adapter is attached.
     */
    var rootHeight: Int = 0
    var rootWidth: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingViewHolder(
        ItemOnboardingPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    )

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) =
        holder.bind(pageConfigs[position], rootHeight, rootWidth)

    override fun getItemCount() = pageConfigs.size
}
