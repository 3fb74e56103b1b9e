/*
 * Drives the presets catalog screen: view-model state comes in through renderViewState, which
 * toggles the progress bar and hands the category list to the adapter, while one-off effects come
 * in through renderViewEffect and are shown as snackbars. setup wires the toolbar fade and the
 * category recycler. Taps in the list come back from the adapter as CategoriesListAction values,
 * and onCategoriesListAction turns each one into a navigation to the packs list or to a pack's
 * details.
 */
package com.dravitia.lightroom.ui.presets.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obriria.screens.utils.toPx
import com.google.android.material.snackbar.Snackbar
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.ext.navigateTo
import com.dravitia.lightroom.core.utils.recycler.decoration.SpacingItemDecoration
import com.dravitia.lightroom.databinding.FragmentPresetsBinding
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction
import com.dravitia.lightroom.ui.presets.catalog.adapter.categories.CategoriesAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MviFragment::class)
class PresetsFragment : Hilt_PresetsFragment<FragmentPresetsBinding, PresetsViewEvent, PresetsViewEffect, PresetsViewState,
        PresetsViewModel>() {

    /**
     * Gives the base class the inflate function for this screen's layout binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPresetsBinding = FragmentPresetsBinding::inflate
    /**
     * viewModels scopes the view model to this fragment, so its state outlives configuration
     * changes of the view.
     */
    override val viewModel by viewModels<PresetsViewModel>()

    /**
     * Built lazily on first use and then reused for every render; its callback sends each list tap
     * to onCategoriesListAction.
     */
    private val categoriesAdapter by lazy {
        CategoriesAdapter { action -> onCategoriesListAction(action) }
    }

    override fun renderViewEffect(effect: PresetsViewEffect) {
        when (effect) {
            is PresetsViewEffect.ShowSnackbar -> {
                // Anchored on the root view with the short duration, so nothing needs to be
                // dismissed by hand.
                Snackbar.make(binding.root, effect.message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun renderViewState(state: PresetsViewState) {
        when (state.fetchStatus) {
            FetchStatus.FETCHED -> {
                binding.pbLoading.visibility = View.GONE
            }
            // Every render that still reports NOT_FETCHED sends FetchCategories again, so the
            // request repeats until the state moves to another status.
            FetchStatus.NOT_FETCHED -> {
                viewModel.process(PresetsViewEvent.FetchCategories)
                binding.pbLoading.visibility = View.GONE
            }
            FetchStatus.FETCHING -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
        }

        // Submitted for every status, so whatever list the state holds stays on screen while a
        // fetch is running.
        categoriesAdapter.submitList(state.categoriesList)
    }

    override fun setup() {
        super.setup()
        setupToolbar()
        setupCategoriesRecycler()
    }

    /**
     * The title alpha is scrollY divided by the screen title's bottom edge: with y 40 and height
     * 60, a scroll of 50 gives 0.5, and a scroll of 100 gives 1.0, when the title has scrolled
     * fully past.
     */
    private fun setupToolbar() {
        with(binding) {
            // Fade the toolbar title in as the screen title scrolls out of view
            nestedScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                tvToolbar.alpha = (nestedScroll.scrollY.toFloat() / (tvScreenTitle.y + tvScreenTitle.height))
            })
        }
    }

    private fun setupCategoriesRecycler() {
        binding.rvCategories.apply {
            adapter = categoriesAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Adds 40, converted with toPx, above and below each category row.
            addItemDecoration(
                SpacingItemDecoration(
                    bottomSpacing = 40.toPx(),
                    topSpacing = 40.toPx()
                )
            )
            // Without an item animator, list updates from submitList redraw rows in place instead
            // of animating them.
            itemAnimator = null
        }
    }

    private fun onCategoriesListAction(action: CategoriesListAction) {
        // A category tap opens the packs list with the category's id and title, and screenMode
        // keeps its CATEGORY_PACKS default; a pack tap opens the details screen by pack id.
        when (action) {
            is CategoriesListAction.ViewCategoryPacks -> {
                navigateTo(
                    PresetsFragmentDirections
                        .actionNavigationPresetsToNavigationPacksList(
                            categoryId = action.categoryId,
                            categoryTitle = action.categoryTitle
                        )
                )
            }

            is CategoriesListAction.ViewPack -> {
                navigateTo(
                    PresetsFragmentDirections
                        .actionNavigationPresetsToNavigationPackDetails(
                            packId = action.packDetails.id
                        )
                )
            }
        }
    }
}
