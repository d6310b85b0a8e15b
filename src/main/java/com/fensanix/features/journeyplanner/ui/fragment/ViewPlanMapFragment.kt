/*
 * Shows a journey plan as a map above a swipeable pager of step cards, kept in step in both
 * directions. Plan state from the activity-scoped view model fills both the card adapter and the
 * map overlay. Selecting a page moves the overlay's current step, tapping a step on the overlay
 * moves the pager, and ViewStep actions move both. The map's bottom padding follows the pager and
 * indicator heights so map content stays above them. Window insets are stored and reapplied after
 * each plan update, because that update rebuilds the advert view that carries the bottom inset.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import android.graphics.Rect
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanMapCardAdapter
import com.fensanix.features.journeyplanner.ui.view.overlays.JourneyPlanMapOverlay
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getChildViews
import com.fensanix.framework.util.isReady
import com.fensanix.framework.view.OnPageChangeListenerWrapper
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlanMapBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewPlanMapFragment : BaseFragment() {

    @Inject internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory
    @Inject internal lateinit var adapter: ViewPlanMapCardAdapter
    @Inject internal lateinit var overlay: JourneyPlanMapOverlay
    @Inject internal lateinit var mappingPreferences: MappingPreferences

    override val injector = { context: Context -> context.journeyPlannerComponent().inject(this) }
    override val binding by ViewBindingPropertyDelegate(this, FragmentJourneyPlanMapBinding::inflate)
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for it share this
     * instance; the fragment's arguments are handed to the factory.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    private var mapFragment: PassengerMapFragment? = null
    private var mapBearing = 0f
    /**
     * Last insets passed to onInsetSet, all zero until the first call; kept so they can be
     * reapplied after the advert area is rebuilt.
     */
    private var insets = Rect(0, 0, 0, 0)

    override fun bindVm() {
        viewModel.action
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { action ->
                if (action is ViewAction.ViewStep) {
                    // Sets the overlay directly rather than relying on the page listener, which
                    // leaves the overlay alone on the last page.
                    overlay.current = action.index
                    binding.pager.setCurrentItem(action.index)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                state.viewPlan ?: return@onEach

                val steps = state.viewPlan.asSteps()
                // With no link, the adapter gets an empty string.
                val journeyExternalUrl = state.link?.href ?: ""
                adapter.setPlanSteps(steps, journeyExternalUrl)
                overlay.setPlanSteps(steps)
                // Keeps every card alive off screen, replacing the default of 2 set in bindUi.
                binding.pager.offscreenPageLimit = adapter.count

                // Rebuilding the advert area replaces the view that held the bottom inset, so the
                // stored insets are applied again next.
                setAdvertView(hasFares = state.viewPlan.embeds.fares.isNotEmpty())
                onInsetSet(insets)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        binding.pager.adapter = adapter
        binding.pager.offscreenPageLimit = 2
        binding.pager.clipToPadding = false
        binding.pager.pageMargin =
            resources.getDimensionPixelOffset(R.dimen.journey_planner_plan_map_pager_adjustment)
        binding.indicators.setViewPager(binding.pager)
        // Clearing first keeps repeated bindUi calls from stacking duplicate listeners.
        binding.pager.clearOnPageChangeListeners()
        binding.pager.addOnPageChangeListener(object : OnPageChangeListenerWrapper() {
            override fun onPageSelected(position: Int) {
                mapFragment?.map { map ->
                    val bottomPadding = binding.pager.height + binding.indicators.height
                    // Heights are 0 before layout, so padding is only changed once the pager and
                    // indicators have been measured.
                    if (bottomPadding > 0) {
                        map.setPadding(0, 0, 0, bottomPadding)
                    }
                }

                // The last page does not update the overlay's current step
                if (position == adapter.count - 1) return

                overlay.current = position
            }
        })

        // Initialise the map
        val centrePoint = mappingPreferences.getCenter().clamp()

        // initMap can return null, in which case no map, overlay or tap handling is set up.
        binding.map.initMap(this, centrePoint)?.let { it ->
            mapFragment = it

            it.map { map ->
                binding.pager.post {
                    if (isReady().not()) {
                        return@post
                    }

                    map.setPadding(0, 0, 0, binding.pager.height + binding.indicators.height)
                }

                mapBearing = map.cameraPosition.bearing
                it.overlays += overlay
                map.uiSettings.isMyLocationButtonEnabled = false
                overlay.connect(map, baseActivity)
                // A tap on a step moves the pager, whose page listener then updates the overlay's
                // current step.
                overlay.onStepSelected = { _, index ->
                    binding.pager.setCurrentItem(index)
                }
            }
        }
    }

    override fun onInsetSet(rect: Rect) {
        insets = rect

        // Add the bottom inset below the advert when one is shown, otherwise below the
        // indicators, so the content is pushed up above the navigation
        val hasAdvertisement = binding.advertPlaceholder.childCount != 0 &&
            binding.advertPlaceholder.isVisible

        // Both paddings are reset first so repeated calls replace the inset rather than adding to
        // it.
        binding.advertPlaceholder.updatePadding(bottom = 0)
        binding.indicators.updatePadding(bottom = 24.dip(requireContext()))

        if (hasAdvertisement) {
            binding.advertPlaceholder.getChildViews()
                .firstOrNull()
                ?.updatePadding(bottom = rect.bottom)
        } else {
            // For example, with a 48 px bottom inset and no advert, the indicators get 48 px plus
            // 24 dp of bottom padding.
            binding.indicators.updatePadding(bottom = rect.bottom + 24.dip(requireContext()))
        }
    }

    private fun setAdvertView(hasFares: Boolean = false) {

        // The ticket shortcut is used only when the config flag is exactly true and the plan has
        // at least one fare.
        val isFareShortcutEnabled =
            configComponent().features().get(ConfigFeatureKey.journeyPlannerFares) == true && hasFares

        // Replace the placeholder content with the ticket shortcut or the ticket advert view
        binding.advertPlaceholder.removeAllViews()

        val viewProvider =
            if (isFareShortcutEnabled) {
                mooseComponent().ticketShortcutViewProvider()
            } else {
                mooseComponent().ticketAdvertViewProvider()
            }

        val view = viewProvider(
            bundleOf("listId" to "journey_planner_advert"),
            binding.advertPlaceholder
        )

        // If the provider returns no view, the placeholder stays empty, so onInsetSet puts the
        // inset under the indicators.
        if (view != null) {
            binding.advertPlaceholder.isVisible = true
            binding.advertPlaceholder.addView(view)
        }

        // Add the bottom inset
        binding.advertPlaceholder.getChildViews().firstOrNull()?.updatePadding(bottom = insets.bottom)
    }
}
