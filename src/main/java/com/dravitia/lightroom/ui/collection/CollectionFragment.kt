/*
 * Shows the user's favorite packs as a vertical list, or an empty-state view whose button opens
 * the full pack catalog. The base class drives the screen: setup wires the views, then each
 * CollectionViewState goes through renderViewState, which requests favorites while the state is
 * unfetched and switches between the list and the empty view. Tapping a pack or the button
 * navigates through CollectionFragmentDirections. The toolbar title fades in as the content
 * scrolls up past the screen title.
 */
package com.dravitia.lightroom.ui.collection

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obriria.screens.utils.toPx
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.ext.navigateTo
import com.dravitia.lightroom.core.utils.recycler.decoration.SpacingItemDecoration
import com.dravitia.lightroom.databinding.FragmentCollectionBinding
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction
import com.dravitia.lightroom.ui.presets.catalog.adapter.packs.PacksAdapter
import com.dravitia.lightroom.ui.presets.list.PacksListScreenMode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MviFragment::class)
class CollectionFragment : Hilt_CollectionFragment<FragmentCollectionBinding, CollectionViewState,
        CollectionViewEffect, CollectionViewModel>() {

    override val viewModel: CollectionViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCollectionBinding = FragmentCollectionBinding::inflate

    /**
     * Created lazily on first use, so every render reuses one adapter instance; its callback
     * forwards each action to onCategoriesListAction, which acts only on ViewPack.
     */
    private val packsAdapter: PacksAdapter by lazy {
        PacksAdapter(isHorizontal = false) {
            onCategoriesListAction(it)
        }
    }

    override fun setup() {
        super.setup()
        setupToolbar()
        setupRecycler()
        setupButtons()
        setupNotFoundText()
    }

    override fun renderViewState(viewState: CollectionViewState) {
        // Only NOT_FETCHED sends the fetch request, and the list below is redrawn on every render
        // whatever the status.
        when (viewState.fetchStatus) {
            FetchStatus.NOT_FETCHED -> {
                viewModel.process(CollectionViewEvent.GetFavoritePacksList)
            }
            else -> {}
        }
        setupPacksList(viewState)
    }

    private fun setupToolbar() {
        binding.apply {
            // Alpha is the scroll offset divided by the bottom edge of the screen title. For
            // example, with the title at y=100 and height 60, scrolling 80 px gives 0.5, and the
            // toolbar title is fully opaque once 160 px have scrolled.
            nestedScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                tvToolbar.alpha =
                    nestedScroll.scrollY.toFloat() / (tvScreenTitle.y + tvScreenTitle.height)
            })
        }
    }

    private fun setupPacksList(viewState: CollectionViewState) {
        // An empty list shows the empty-state group and hides both the content and the toolbar
        // title; the adapter is not updated in that case, so it keeps its previous items.
        if (viewState.packsList.isEmpty()) {
            binding.grFavoritesEmpty.visibility = View.VISIBLE
            binding.llCollectionContent.visibility = View.GONE
            binding.tvToolbar.visibility = View.GONE
        } else {
            binding.grFavoritesEmpty.visibility = View.GONE
            binding.llCollectionContent.visibility = View.VISIBLE
            packsAdapter.submitList(viewState.packsList)
            binding.tvToolbar.visibility = View.VISIBLE
        }
    }

    private fun setupRecycler() {
        binding.rvPacks.apply {
            adapter = packsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Spacing values are given in dp and converted to pixels with toPx.
            addItemDecoration(SpacingItemDecoration(16.toPx(), 40.toPx(), 16.toPx(), 40.toPx()))
            // Clearing the animator makes list updates apply without change animations.
            itemAnimator = null
        }
    }

    private fun setupNotFoundText() {
        binding.tvNoFavorites.apply {
            val spanString = SpannableString(text)
            val icFilledStarSpanString = getString(R.string.collection)
            // The styled range starts at the first place the collection string appears in the
            // view's current text and spans that string's length.
            val index = text.indexOf(icFilledStarSpanString)
            spanString.setSpan(
                TextAppearanceSpan(this@CollectionFragment.context, R.style.LoraSemiBoldItalic_HitPink_40sp),
                index,
                index + icFilledStarSpanString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spanString
        }
    }

    private fun setupButtons() {
        binding.btnChoosePresets.setOnClickListener {
            // Opens the full pack list in ALL_PACKS mode; categoryId and categoryTitle keep their
            // empty defaults.
            navigateTo(
                CollectionFragmentDirections
                    .actionNavigationCollectionToNavigationPacksList(
                        screenMode = PacksListScreenMode.ALL_PACKS
                    )
            )
        }
    }


    private fun onCategoriesListAction(action: CategoriesListAction) {
        if (action is CategoriesListAction.ViewPack) {
            // Passes only the pack's id to the details destination.
            navigateTo(
                CollectionFragmentDirections
                    .actionNavigationCollectionToNavigationPackDetails(action.packDetails.id)
            )
        }
    }


    // empty
    override fun renderViewEffect(viewEffect: CollectionViewEffect) {
    }

}
