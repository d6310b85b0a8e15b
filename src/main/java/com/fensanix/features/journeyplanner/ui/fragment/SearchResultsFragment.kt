/*
 * Shows journey search results from a view model scoped to the host activity. It also handles
 * paging to earlier or later journeys, saving the searched journey as a favourite and opening
 * filter sheets, and it puts a ticket view at the bottom of the screen. bindUi wires clicks to the
 * view model, the favourites repository and the activity's filters. bindVm collects action and
 * state flows while the view lifecycle is at least STARTED, renders each state through the
 * presenter and then reapplies the last insets. The bottom inset is shared between the list and
 * the advert, so it is kept in a field and reapplied whenever the advert or the state changes.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.core.ui.view.filter.FilterGroupBottomSheetDialogFragment
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter.ItemWrapper
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchResultsStatePresenter
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchResultsUiPresenter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.childViews
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJoruneyPlanResultsBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchResultsFragment : BaseFragment() {

    override val binding: FragmentJoruneyPlanResultsBinding by
        ViewBindingPropertyDelegate(this, FragmentJoruneyPlanResultsBinding::inflate)

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; the factory is
     * only used when that instance is first created.
     */
    private val viewModel by activityViewModels<JourneyPlannerViewModel> {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    @Inject
    internal lateinit var favouritesRepository: FavouritesRepository

    @Inject
    internal lateinit var adapter: SearchResultsAdapter

    @Inject
    internal lateinit var uiPresenter: SearchResultsUiPresenter

    /**
     * Created here rather than injected, so its lifetime is this fragment instance.
     */
    private val statePresenter = SearchResultsStatePresenter()

    override val injector: (Context) -> Unit = { it.journeyPlannerComponent().inject(this) }

    /**
     * Last insets received, kept so that state renders and advert rebuilds can reapply them;
     * starts empty, giving zero bottom padding until insets arrive.
     */
    private var insets: Rect = Rect()

    // The bottom inset goes to the advert when one is shown, otherwise to the results list.
    override fun onInsetSet(rect: Rect) {
        insets = rect
        val adPlaceholder = binding.advertPlaceholder
        // An empty placeholder counts as no advert even if it is visible.
        val showAdvert =
            adPlaceholder.childCount != 0 && binding.advertPlaceholder.isVisible

        // The list's bottom padding is reset to 12.dip first, so repeated calls never stack insets
        // onto padding from a previous call.
        binding.plans.setPadding(
            binding.plans.paddingLeft,
            binding.plans.paddingTop,
            binding.plans.paddingRight,
            12.dip(requireContext())
        )

        if (showAdvert) {
            // Only the first child gets the inset; with a bottom inset of 48 the advert gets
            // padding 48 and the list keeps 12.dip.
            binding.advertPlaceholder.childViews.firstOrNull()?.let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    rect.bottom
                )
            }
        } else {
            // With no advert the list absorbs the inset, e.g. 48 + 12.dip.
            binding.plans.setPadding(
                binding.plans.paddingLeft,
                binding.plans.paddingTop,
                binding.plans.paddingRight,
                rect.bottom + 12.dip(requireContext())
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the advert is rebuilt each time the fragment returns to the
        // foreground.
        setAdvertView()
    }

    override fun bindUi() {
        uiPresenter.invoke(binding, adapter)
        // Earlier and later rows page by following their link href; plan rows open that plan in
        // the view model.
        adapter.onItemClick = {
            when (it) {
                is ItemWrapper.ActionEarlier -> {
                    Tracker.tracker.tappedEarlierJourney(requireContext())
                    viewModel.paginate(it.link.href)
                }
                is ItemWrapper.ActionLater -> {
                    Tracker.tracker.tappedLaterJourney(requireContext())
                    viewModel.paginate(it.link.href)
                }
                is ItemWrapper.JourneyPlan -> {
                    viewModel.viewPlan(it.plan)
                }
            }
        }

        binding.saveJourneyIcon.setOnClickListener { view ->
            view as ImageView
            // With no journey link in the current view state there is nothing to save, so the
            // click is ignored.
            val link = viewModel.viewState.journeyLink ?: return@setOnClickListener
            // The toggle follows the repository, not the icon, so the icon is corrected on the
            // next click if the two ever disagree.
            if (favouritesRepository.isFavourite(link.href)) {
                Tracker.tracker.removedFavouritedJourney(
                    view.context,
                    link.fromName,
                    link.toName
                )
                favouritesRepository.unfavourite(link)
                binding.saveJourneyIcon.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.ic_favourite_off)
                )
                binding.saveJourneyIcon.contentDescription =
                    str(R.string.access_add_fav_journey)
            } else {
                Tracker.tracker.favouritedJourney(
                    view.context,
                    link.fromName,
                    link.toName
                )
                favouritesRepository.favourite(link)
                SnackbarUtils.queueSnackbar(
                    getBaseActivity().snackbar,
                    str(R.string.journey_saved),
                    SnackbarUtils.Style.Success
                )
                binding.saveJourneyIcon.setImageDrawable(
                    ContextCompat.getDrawable(view.context, R.drawable.ic_favourite_on)
                )
                binding.saveJourneyIcon.contentDescription =
                    str(R.string.access_remove_fav_journey)
                // Only saving a journey, never removing one, offers the saved-journey widget
                // prompt.
                MooseWidgetUtils.showSavedJourneyWidgetPrompt(view.context, link)
            }
        }

        val activity = getBaseActivity() as JourneyPlannerActivity
        binding.filterView.setFilter(*activity.filters.toTypedArray())
        // The sheet is shown under a fixed tag so that it can be found again after the fragment is
        // recreated.
        binding.filterView.setOnFilterGroupSelected { _, filter ->
            val filterSheet = FilterGroupBottomSheetDialogFragment.newInstance(
                filter,
                R.string.filtering_show_results
            )
            filterSheet.onFilterApply = onFilterApply
            filterSheet.onFilterReset = onFilterReset
            filterSheet.show(childFragmentManager, "product-filter")
        }

        (childFragmentManager.findFragmentByTag("product-filter") as? FilterGroupBottomSheetDialogFragment)?.let {
            // A sheet restored by the fragment manager has lost its lambdas, so they are attached
            // again here.
            it.onFilterApply = onFilterApply
            it.onFilterReset = onFilterReset
        }
    }

    override fun bindVm() {
        // Any action other than Searching hides the progress overlay; an ApiError also shows its
        // error in a snackbar.
        viewModel.action
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { action ->
                binding.overlayProgress.isVisible = action is ViewAction.Searching
                (action as? ViewAction.ApiError)?.also { it.error.showSnackbar(snackbar) }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                (getBaseActivity() as? JourneyPlannerActivity)?.updateFilterState(state.searchCriteria)
                // Redrawn after the activity has updated its filter state from the new search
                // criteria.
                binding.filterView.invalidate()
                statePresenter(binding, state, adapter, favouritesRepository)
                // Each state emission scrolls the list back to the first result.
                binding.plans.smoothScrollToPosition(0)
                // Padding is reapplied with the stored insets, so it matches whatever the advert
                // placeholder holds after this render.
                onInsetSet(insets)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Public so that restored sheets can be given the same handler. It dismisses the sheet, lets
     * the activity record the filter and then runs a new search.
     */
    val onFilterApply: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { it, result ->
        it.dismiss()
        (getBaseActivity() as JourneyPlannerActivity).onFilterApply(it, result)
        viewModel.searchJourneys()
    }

    /**
     * Same order as apply: dismiss, let the activity reset the group, then search again.
     */
    val onFilterReset: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { it, result ->
        it.dismiss()
        (getBaseActivity() as JourneyPlannerActivity).onFilterReset(it, result)
        viewModel.searchJourneys()
    }

    private fun setAdvertView() {
        // Cleared first so that repeated resumes do not stack advert views.
        binding.advertPlaceholder.removeAllViews()
        // A true flag gives the ticket shortcut view; false or a missing value (null) gives the
        // ticket advert instead.
        if (configComponent(this).features().get(ConfigFeatureKey.journeyPlannerFares) == true) {
            binding.advertPlaceholder.isVisible = true
            val view =
                mooseComponent(this).ticketShortcutViewProvider()(bundleOf("listId" to "journey_planner_advert"), binding.advertPlaceholder)
            // A provider can return null, which leaves the placeholder visible but empty, so
            // onInsetSet treats it as having no advert.
            view?.also {
                binding.advertPlaceholder.addView(it)
            }
        } else if (configComponent(this).features().get(ConfigFeatureKey.journeyPlannerFares) != true) {
            binding.advertPlaceholder.isVisible = true
            val view =
                mooseComponent(this).ticketAdvertViewProvider()(bundleOf("listId" to "journey_planner_advert"), binding.advertPlaceholder)
            view?.also {
                binding.advertPlaceholder.addView(it)
            }
        }

        // A newly built advert view takes the last bottom inset straight away, without waiting for
        // the next onInsetSet call.
        binding.advertPlaceholder
            .childViews
            .firstOrNull()
            ?.also {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    insets.bottom,
                )
            }
    }
}
