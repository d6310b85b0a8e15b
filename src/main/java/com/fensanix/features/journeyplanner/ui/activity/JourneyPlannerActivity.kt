/*
 * Runs the journey planner screen. It connects the navigation host to the toolbar, tab layout and
 * bottom sheet, and turns view model output into screen changes. Filter groups for travel mode and
 * walking preference are built once, from feature flags. The walking FilterOption objects are
 * mutable and shared: updateFilterState writes view model criteria into them, and the apply and
 * reset callbacks read them back and send the result to the view model. bindVm saves each state
 * emission, and it navigates on each intent while the activity is at least started.
 */
package com.fensanix.features.journeyplanner.ui.activity

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.core.ui.view.filter.FilterGroupBottomSheetDialogFragment
import com.fensanix.core.ui.view.filter.FilterOption
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.SearchCriteria
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewIntent
import com.fensanix.features.journeyplanner.ui.viewmodel.WalkingSpeedOption
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityJourneyPlannerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.LocalDate

class JourneyPlannerActivity : NavigationDrawerBaseActivity() {

    /**
     * Filled in by the injector lambda. It must be set before viewModel is first read, because the
     * factory lambda below uses it.
     */
    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

    /**
     * Created lazily on first access. The factory gets this activity and its intent extras, which
     * feed StateViewModelFactory's initial state.
     */
    val viewModel by viewModels<JourneyPlannerViewModel> {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override val binding by ActivityViewBindingPropertyDelegate(ActivityJourneyPlannerBinding::inflate)

    override val injector: (Context) -> Unit = {
        it.journeyPlannerComponent().inject(this)
    }

    /**
     * These option objects are placed by reference into filters, so changing their isSelected
     * changes what the walking sheet shows. They must stay declared above filters, because
     * property initializers run in order. Only isSelected should be changed: assigning a new
     * object to one of these vars would leave filters holding the old one.
     */
    var minimiseWalkingOption = FilterOption(
        label = str(R.string.jp_walking_speed_minimise),
        filterDisplayLabel = str(R.string.jp_filter_minimal_walking),
        isSelected = false,
        isDefault = false,
    )

    var slowWalkingOption = FilterOption(
        label = str(R.string.jp_walking_speed_slow),
        iconRes = R.drawable.ic_jp_overview_walking,
        isSelected = false,
        isDefault = false,
    )
    /**
     * Medium is both the default and the starting selection, at grid index 1. That index matches
     * the fallback of 1 used in onFilterReset.
     */
    var mediumWalkingOption = FilterOption(
        label = str(R.string.jp_walking_speed_medium),
        iconRes = R.drawable.ic_jpcontrol_walking_medium,
        isSelected = true,
        isDefault = true,
    )
    var fastWalkingOption = FilterOption(
        label = str(R.string.jp_walking_speed_fast),
        iconRes = R.drawable.ic_jpcontrol_walking_fast,
        isSelected = false,
        isDefault = false,
    )
    /**
     * Built once, when the activity is constructed, so a later flag change does not add or remove
     * groups. Each flag must equal true for its group to be included, so a null flag counts as
     * off.
     */
    val filters = buildList {
        if (configComponent().features().get(ConfigFeatureKey.journeyPlannerSearchModes) == true) {
            // The "travel-mode" id must match the string checked in onFilterApply, onFilterReset
            // and updateFilterState. Each option's data string is the value sent to
            // setTransportOptions and compared against transportModes.
            add(
                FilterGroup(
                    id = "travel-mode",
                    name = str(R.string.jp_filter_travel_by),
                    iconRes = R.drawable.ic_bus_small_24,
                    filters = listOf(
                        Filter(
                            label = str(R.string.jp_filter_travel_by),
                            type = Filter.Type.MultiSelect,
                            options =
                                listOf(
                                    FilterOption(
                                        id = "Bus",
                                        label = str(R.string.jp_filter_option_bus),
                                        data = "bus",
                                        iconRes = R.drawable.ic_bus_small_24,
                                    ),
                                    FilterOption(
                                        id = "Rail",
                                        label = str(R.string.jp_filter_option_train),
                                        data = "rail",
                                        iconRes = R.drawable.ic_rail_small_24,
                                    ),
                                    FilterOption(
                                        id = "Tram",
                                        label = str(R.string.jp_filter_option_tram),
                                        data = "tram",
                                        iconRes = R.drawable.ic_tram_small_24,
                                    ),
                                    FilterOption(
                                        id = "Coach",
                                        label = str(R.string.jp_filter_option_coach),
                                        data = "coach",
                                        iconRes = R.drawable.ic_coach_small_24,
                                    ),
                                    FilterOption(
                                        id = "Subway",
                                        label = str(R.string.jp_filter_option_subway),
                                        data = "subway",
                                        iconRes = R.drawable.ic_subway_small_24,
                                    ),
                                    FilterOption(
                                        id = "Ferry",
                                        label = str(R.string.jp_filter_option_ferry),
                                        data = "ferry",
                                        iconRes = R.drawable.ic_ferry_small_24,
                                    ),
                                ),
                        ),
                    ),
                ),
            )
        }

        // The callbacks find the walking filters by position: filters[0] is the minimise switch
        // and filters[1] is the speed grid. The grid order slow, medium, fast must match the order
        // of WalkingSpeedOption.entries, because positions are mapped to entries by index.
        if (configComponent().features().get(ConfigFeatureKey.journeyPlannerSearchWalking) == true) {
            add(
                FilterGroup(
                    id = "walking-preference",
                    name = str(R.string.jp_filter_walk_preference),
                    iconRes = R.drawable.ic_jp_walk,
                    filters =
                        listOf(
                            Filter(
                                options = listOf(minimiseWalkingOption),
                                type = Filter.Type.SwitchSelect,
                            ),
                            Filter(
                                label = str(R.string.jp_walking_speed_label),
                                type = Filter.Type.GridSingleSelect,
                                options = listOf(
                                    slowWalkingOption,
                                    mediumWalkingOption,
                                    fastWalkingOption,
                                ),
                            ),
                        ),
                ),
            )
        }
    }

    /**
     * The sheet is dismissed first, and then the group's current selections are sent to the view
     * model. For example, if fast is selected, indexOfFirst returns 2, which becomes
     * WalkingSpeedOption.entries[2].
     */
    val onFilterApply: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { dialog, filterGroup ->
        dialog.dismiss()

        when (filterGroup.id) {
            "walking-preference" -> {
                viewModel.setWalkingOptions(
                    minimiseWalking = filterGroup.filters[0].options.first().isSelected,
                    walkingSpeedOption = WalkingSpeedOption.entries[
                        filterGroup.filters[1].options.indexOfFirst { it.isSelected }
                    ],
                )
            }

            "travel-mode" -> {
                // Only selected options are kept, and options without data are dropped. Selecting
                // Bus and Tram sends ["bus", "tram"], and selecting nothing sends an empty list.
                viewModel.setTransportOptions(
                    transportModes = filterGroup.filters.first().options
                        .filter { it.isSelected }
                        .mapNotNull { it.data },
                )
            }
        }
    }

    /**
     * Reads isDefault instead of isSelected, so the view model gets the defaults. The minimise
     * switch becomes false, and the speed becomes index 1 (medium). Index 1 is also the fallback
     * when no grid option is marked default, because takeIf turns indexOfFirst's -1 into null.
     */
    val onFilterReset: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { dialog, filterGroup ->
        dialog.dismiss()

        when (filterGroup.id) {
            "walking-preference" -> {
                viewModel.setWalkingOptions(
                    minimiseWalking = filterGroup.filters[0].options.first().isDefault,
                    walkingSpeedOption = WalkingSpeedOption.entries[
                        filterGroup.filters[1].options.indexOfFirst { it.isDefault }.takeIf { it > -1 } ?: 1,
                    ],
                )
            }

            "travel-mode" -> {
                // Travel modes are reset to the data of the options flagged isDefault.
                viewModel.setTransportOptions(
                    transportModes = filterGroup.filters.first().options
                        .filter { it.isDefault }
                        .mapNotNull { it.data },
                )
            }
        }
    }

    /**
     * Copies the view model's criteria into the shared options, so the next opened sheet shows the
     * current settings.
     */
    fun updateFilterState(searchCriteria: SearchCriteria) {
        // Walking
        minimiseWalkingOption.isSelected = searchCriteria.settings.minimiseWalking
        // All three speed flags are assigned, so at most one stays selected.
        searchCriteria.settings.walkingSpeedOption.let { walkingSpeedOption ->
            slowWalkingOption.isSelected = walkingSpeedOption == WalkingSpeedOption.Slow
            mediumWalkingOption.isSelected = walkingSpeedOption == WalkingSpeedOption.Medium
            fastWalkingOption.isSelected = walkingSpeedOption == WalkingSpeedOption.Fast
        }

        // Transport Modes
        filters.firstOrNull {
            // firstOrNull skips this step when the travel-mode flag left the group out. Each
            // option becomes selected only if its data is in transportModes. For example, ["rail"]
            // selects only Rail.
            it.id == "travel-mode"
        }?.filters?.first()?.options?.forEach { option ->
            option.isSelected = option.data in searchCriteria.settings.transportModes
        }
    }

    override fun bindVm() {
        // The cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        // Skipped when the base activity has no toolbar.
        toolbar?.setupWithNavController(navController, navigationDrawer)

        // Runs on every destination change. Leaving the plan destination hides the bottom sheet,
        // both in its behavior and in its view visibility. Arriving at the plan destination leaves
        // the sheet as it was, because this listener never shows it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // If not in plan state, hide the bottom panel
            when (destination.id != R.id.journeyPlannerPlanFragment) {
                true -> with(BottomSheetBehavior.from(bottomSheet)) {
                    state = BottomSheetBehavior.STATE_HIDDEN
                    bottomSheet.visibility = View.GONE
                }
                else -> {}
            }

            tablayout?.visibility = when (destination.id) {
                R.id.journeyPlannerPlanFragment -> View.VISIBLE
                else -> View.GONE
            }

            // A destination without a label keeps the current title, which is still passed through
            // the processor.
            title = BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(destination.label ?: title)
        }

        // flowWithLifecycle collects only while the activity is at least started. Each state
        // emitted in that time is passed to saveState.
        viewModel
            .state
            .flowWithLifecycle(lifecycle)
            .onEach {
                viewModel.saveState(it)
            }.launchIn(lifecycleScope)

        viewModel
            .intent
            .flowWithLifecycle(lifecycle)
            .onEach { intent ->
                if (intent.dest == -1 || navController.currentDestination?.id == intent.dest) {
                    return@onEach
                }

                when (intent) {
                    is ViewIntent.Search -> navController.navigate(intent.dest)
                    is ViewIntent.ViewPlan -> navController.navigate(intent.dest)
                    is ViewIntent.Results -> {
                        // Automatically view the plan if it's for today and single result
                        val response = intent.response
                        // A single result whose first leg departs today opens the plan directly.
                        // If that leg has no departure time, the results page is shown instead.
                        if (response.size == 1) {
                            // This case applies only when there is exactly one result.
                            val plan = response.first()
                            val leg = plan.embeds.legs.first()
                            if (leg.departureDateTime != null &&
                                DateTime(leg.departureDateTime).toLocalDate() == LocalDate()
                            ) {
                                // Returns before navigating, so the results destination is not
                                // opened in this case.
                                viewModel.viewPlan(plan)
                                return@onEach
                            }
                        }

                        // If no results show a message
                        if (response.isEmpty()) {
                            // An empty response shows an error snackbar and stays on the current
                            // destination.
                            SnackbarUtils.queueSnackbar(
                                snackbar,
                                str(R.string.journey_planner_error_no_journeys),
                                SnackbarUtils.Style.Error,
                            )
                            return@onEach
                        }

                        // Reached when there are two or more results, or a single result that does
                        // not depart today. For example, one result leaving tomorrow opens the
                        // results page.
                        navController.navigate(intent.dest)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
