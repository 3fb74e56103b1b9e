/*
 * Shows a vertical list of packs, either for one category or for all packs, depending on the
 * navigation arguments. Each rendered state is checked: while its fetch status is NOT_FETCHED, the
 * fragment sends the matching load event to the view model. The state's pack list is handed to the
 * adapter on every render. Tapping a pack opens its details screen by id, the back button leaves
 * the screen, and snackbar effects show their message.
 */
package com.dravitia.lightroom.ui.presets.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obriria.screens.utils.toPx
import com.google.android.material.snackbar.Snackbar
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.core.ext.navigateTo
import com.dravitia.lightroom.core.utils.recycler.decoration.SpacingItemDecoration
import com.dravitia.lightroom.databinding.FragmentPacksListBinding
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction
import com.dravitia.lightroom.ui.presets.catalog.adapter.packs.PacksAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Экран со списком паков
 */
@AndroidEntryPoint(MviFragment::class)
class PacksListFragment : Hilt_PacksListFragment<CategoryPacksListViewState, CategoryPacksListViewEvent,
        CategoryPacksListViewEffect, PacksListViewModel, FragmentPacksListBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPacksListBinding =
        FragmentPacksListBinding::inflate

    override val viewModel: PacksListViewModel by viewModels()

    private val args by navArgs<PacksListFragmentArgs>()

    /**
     * Lazy, so the adapter is created on first use, once the fragment exists. Its action callback
     * routes list clicks into onCategoriesListAction.
     */
    private val packsAdapter by lazy {
        PacksAdapter(
            isHorizontal = false,
            actionListener = ::onCategoriesListAction
        )
    }

    override fun setup() {
        // The base setup runs before the recycler and toolbar are configured.
        super.setup()
        setupRecycler()
        setupToolbar()
    }

    override fun renderViewState(viewState: CategoryPacksListViewState) {
        // Only NOT_FETCHED triggers a load. Other statuses just re-render, so the request repeats
        // on every render until the view model moves the status away from NOT_FETCHED.
        when (viewState.fetchStatus) {
            FetchStatus.NOT_FETCHED -> {
                // CATEGORY_PACKS loads by args.categoryId, which is "" when the argument was
                // absent. ALL_PACKS ignores the category id.
                val viewEvent = when (args.screenMode) {
                    PacksListScreenMode.CATEGORY_PACKS -> CategoryPacksListViewEvent.GetPacksList(args.categoryId)
                    PacksListScreenMode.ALL_PACKS -> CategoryPacksListViewEvent.GetAllPacksList
                }
                viewModel.process(viewEvent)
            }
            else -> {}
        }
        // Runs for every state, including NOT_FETCHED, so the list always mirrors the current
        // state's packsList.
        packsAdapter.submitList(viewState.packsList)
    }

    override fun renderViewEffect(viewEffect: CategoryPacksListViewEffect) {
        when (viewEffect) {
            is CategoryPacksListViewEffect.ShowSnackbar -> {
                Snackbar.make(binding.root, viewEffect.message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupRecycler() = with(binding.rvPacks) {
        adapter = packsAdapter
        layoutManager = LinearLayoutManager(requireContext())
        // Four spacing values are given in dp and converted to pixels by toPx before reaching the
        // decoration.
        addItemDecoration(
            SpacingItemDecoration(
                16.toPx(),
                24.toPx(),
                16.toPx(),
                24.toPx(),
            )
        )
        // With no item animator, list updates from submitList appear without change animations.
        itemAnimator = null
    }

    private fun setupToolbar() = with(binding) {
        // Устанавливаем заголовок
        tvTitle.text = args.categoryTitle

        // Кнопка назад
        btnBack.setOnClickListener { navigateBack() }
    }

    /**
     * Only ViewPack is handled. It navigates to pack details with the pack's id, and every other
     * action is ignored.
     */
    private fun onCategoriesListAction(action: CategoriesListAction) {
        when (action) {
            is CategoriesListAction.ViewPack -> {
                navigateTo(
                    PacksListFragmentDirections.actionNavigationPacksListToNavigationPackDetails(action.packDetails.id)
                )
            }
            else -> Unit
        }
    }
}
