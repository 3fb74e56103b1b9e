/*
 * Shows one preset pack and lets the user download its presets. The first rendered state with
 * NOT_FETCHED status sends a fetch for the pack id from the navigation args. Each later state
 * fills the header, tags, favorite icon and preset list. User actions from buttons and from the
 * adapter go back to the view model as view events. A tapped preset is downloaded only if the pack
 * is free or the user is premium; otherwise the subscription screen opens. The download's WorkInfo
 * observer shares the file once every worker reports a finished state.
 */
package com.dravitia.lightroom.ui.presets.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.obriria.billing.AFStoreManager
import com.obriria.data.ScreenProvider
import com.obriria.screens.signIn.SignInActivity
import com.obriria.screens.utils.toPx
import com.google.android.material.snackbar.Snackbar
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.ext.getDrawableResForTag
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.core.ext.navigateTo
import com.dravitia.lightroom.core.ext.sharePresetFile
import com.dravitia.lightroom.core.subscription.Spot
import com.dravitia.lightroom.core.utils.recycler.decoration.SpacingItemDecoration
import com.dravitia.lightroom.databinding.FragmentPackDetailsBinding
import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.dto.PresetDto
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewEvent.ClickFavorites
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewEvent.DownloadPreset
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewEvent.GetPackDetails
import com.dravitia.lightroom.ui.presets.details.PackDetailsViewEvent.SubscriptionScreenCompleted
import com.dravitia.lightroom.ui.presets.details.adapter.PackDetailsAction
import com.dravitia.lightroom.ui.presets.details.adapter.PresetsAdapter
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(MviFragment::class)
class PackDetailsFragment :
    Hilt_PackDetailsFragment<FragmentPackDetailsBinding, PackDetailsViewEvent, PackDetailsViewEffect, PackDetailsViewState, PackDetailsViewModel>() {

    //region properties
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPackDetailsBinding
        get() = FragmentPackDetailsBinding::inflate

    override val viewModel: PackDetailsViewModel by viewModels()
    /**
     * Supplies packId, which is used both for the initial fetch and for the favorite toggle.
     */
    private val args: PackDetailsFragmentArgs by navArgs()

    /**
     * Created on first access, normally in setupPresetsRecycler; every adapter action is routed
     * through onPackDetailsAction.
     */
    private val presetsAdapter by lazy {
        PresetsAdapter(
            actionListener = ::onPackDetailsAction
        )
    }

    //endregion

    //region override functions

    override fun setup() {
        super.setup()
        setupButtons()
        setupPresetsRecycler()
    }

    override fun renderViewState(viewState: PackDetailsViewState) {
        Logger.d("")

        // A fetch is sent each time a NOT_FETCHED state is rendered; any other status renders
        // without sending a request.
        when (viewState.fetchStatus) {
            FetchStatus.NOT_FETCHED -> viewModel.process(GetPackDetails(args.packId))
            else -> Unit
        }

        // Only a true flag is forwarded, so this method never passes false to the adapter.
        if (viewState.showHint) {
            presetsAdapter.notifyShowHint(viewState.showHint)
        }

        // With no pack details yet, the header and list stay as they were.
        viewState.packDetails?.let { setupPackDetails(it, viewState) }
    }

    override fun renderViewEffect(viewEffect: PackDetailsViewEffect) {
        when (viewEffect) {
            is PackDetailsViewEffect.OpenPreset -> {
            }
        }
    }

    //endregion

    //region private functions

    private fun setupButtons() {
        binding.btnBack.setOnClickListener { navigateBack() }

        binding.btnFavoritePack.setOnClickListener {
            // The icon is not changed here; it follows isFavorite when the next state reaches
            // setupPackDetails.
            viewModel.process(ClickFavorites(args.packId))
        }

        binding.btnHowItWorks.setOnClickListener {
            val action = PackDetailsFragmentDirections
                .actionNavigationPackDetailsToNavigationHowItWorks(isDeepScreen = true)
            navigateTo(action)
        }
    }

    private fun setupPackDetails(packDetails: PackDto, viewState: PackDetailsViewState) {
        binding.btnHowItWorks.visibility = View.VISIBLE

        binding.btnFavoritePack.setImageResource(
            if (packDetails.isFavorite) R.drawable.ic_like_filled else R.drawable.ic_like
        )

        binding.tvPackTitle.text = packDetails.title
        // The count comes from this pack's list, so a pack of 12 presets fills the placeholder
        // with 12.
        binding.tvPackPresetsCount.text =
            getString(R.string.presets_count_with_placeholder, packDetails.presetsList.size)

        binding.tvFirstTag.setupTag(packDetails.firstTag)
        binding.tvSecondTag.setupTag(packDetails.secondTag)
        binding.tvThirdTag.setupTag(packDetails.thirdTag)
        Logger.d("Is premium user on details: ${viewState.isPremiumUser}")

        // Show/hide get all packs button.
        if (!packDetails.isFree) {
            // Only paid packs reach this branch: a premium user gets the button hidden and a false
            // payment flag, and a non-premium user gets it shown and true. For free packs neither
            // the button nor the adapter flag is touched.
            binding.btnGetAllPacks.visibility = if (!viewState.isPremiumUser) View.VISIBLE else View.GONE
            presetsAdapter.notifyNeedToPayForSubscription(!viewState.isPremiumUser)
        }

        // Setup get all packs button.
        if (!packDetails.isFree && !viewState.isPremiumUser) {

            // The second line shows allPresetsCount from the state, not this pack's preset count.
            with(binding.btnGetAllPacks) {
                setFirstLineText(getString(R.string.get_all_packs))
                setSecondLineText(
                    getString(R.string.presets_count_with_placeholder, viewState.allPresetsCount)
                )

                // The callback here is empty, so unlike requestSubscriptionScreen no completion
                // event reaches the view model.
                setOnClickListener {
                    AFStoreManager.requestSubscriptionScreen(
                        context = requireContext(),
                        origin = Spot.Internal.title,
                        gender = ScreenProvider.Gender.NONE,
                        toClass = SignInActivity::class.java,
                        callback = {},
                    )
                }
            }

            // The extra 96 of bottom padding, converted by toPx, lets the last presets scroll out
            // from under the get-all-packs button.
            binding.rvPresets.setPadding(0, 0, 0, 96.toPx())
        }

        presetsAdapter.submitList(packDetails.presetsList)
    }

    /**
     * The tag's icon goes into the bottom drawable slot, the fourth argument; the other slots stay
     * empty through resource id 0.
     */
    private fun TextView.setupTag(tag: String) {
        text = tag
        setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            0,
            tag.getDrawableResForTag(requireContext())
        )
    }

    private fun setupPresetsRecycler() {
        with(binding.rvPresets) {
            adapter = presetsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Each item gets 24 of spacing, converted by toPx, above and below it.
            addItemDecoration(SpacingItemDecoration(topSpacing = 24.toPx(), bottomSpacing = 24.toPx()))
            // With no item animator, list changes are drawn without change animations.
            itemAnimator = null
        }
    }

    private fun onPackDetailsAction(packDetailsAction: PackDetailsAction) {
        when (packDetailsAction) {
            is PackDetailsAction.OpenPreset -> onOpenPresetClicked(packDetailsAction.preset)
            is PackDetailsAction.NeedToDisableScroll -> onNeedToDisableScroll(packDetailsAction.needToDisable)
            PackDetailsAction.HideHint -> viewModel.process(PackDetailsViewEvent.HideHint)
        }
    }

    private fun onOpenPresetClicked(preset: PresetDto) {
        // Reads the latest state directly, and does nothing if no state has been emitted yet.
        val viewState = viewModel.viewStates().value ?: return

        viewState.packDetails?.let { packDetails ->
            when {
                // A free pack wins first, then premium status; every other case opens the
                // subscription screen instead of downloading.
                packDetails.isFree -> downloadPreset(preset)
                viewState.isPremiumUser -> downloadPreset(preset)
                else -> requestSubscriptionScreen()
            }
        }
    }

    private fun onNeedToDisableScroll(needToDisable: Boolean) {
        // The nested scroll view and the recycler are both toggled, so neither one scrolls while
        // the adapter asks for scrolling to be disabled.
        binding.nestedScroll.setScrollingEnabled(!needToDisable)
        binding.rvPresets.isNestedScrollingEnabled = !needToDisable
    }

    private fun downloadPreset(preset: PresetDto) {
        // The same type string goes to both the download request and the later share call, so the
        // two refer to the same file extension.
        val fileType = "DNG"
        viewModel.process(
            DownloadPreset(
                application = requireActivity().application,
                fileUrl = preset.presetDngUrl,
                fileName = preset.title,
                fileType = fileType,
                subDirectory = "presets",
                owner = viewLifecycleOwner,
                observer = Observer<List<WorkInfo>> { workers ->
                    // Share the file once every download worker has finished.
                    if (!workers.isNullOrEmpty()) {
                        val workerStates = workers.map { it.state }
                        // isFinished is true for SUCCEEDED, FAILED and CANCELLED alike, so the
                        // share call runs once no worker is still enqueued, blocked or running.
                        val allWorkersAreFinished = workerStates.all { it.isFinished }
                        if (allWorkersAreFinished) {
                            // The share name is the title with spaces turned to underscores and
                            // lowercased, so "Golden Hour" becomes "golden_hour". The trailing
                            // lambda shows a short snackbar with the not-installed message.
                            requireActivity().sharePresetFile(
                                preset.title.replace(" ", "_").lowercase(Locale.getDefault()),
                                fileType
                            ) {
                                Snackbar.make(
                                    binding.root,
                                    getString(R.string.lghtroom_not_installed),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            )
        )
    }

    private fun requestSubscriptionScreen() {
        // Unlike the get-all-packs button, this callback sends SubscriptionScreenCompleted to the
        // view model when the subscription screen reports back.
        AFStoreManager.requestSubscriptionScreen(
            context = requireContext(),
            origin = Spot.Internal.title,
            gender = ScreenProvider.Gender.NONE,
            toClass = SignInActivity::class.java,
            callback = { viewModel.process(SubscriptionScreenCompleted) },
        )
    }

    //endregion
}
