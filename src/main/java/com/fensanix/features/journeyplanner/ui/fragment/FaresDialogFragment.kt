/*
 * Shows journey fares in the activity's bottom sheet, rendered from the activity-scoped
 * JourneyPlannerViewModel. When the view is created, it adds a callback to the sheet that reports
 * fares to the tracker on each expansion, and removes that callback when the view lifecycle is
 * destroyed. Tapping the sticky header toggles the sheet between expanded and collapsed. View
 * model state is collected while the view is started, and each new state that has a view plan is
 * passed, with the mobile tickets flag, to the presenter, which fills the binding.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.view.presenter.FareDialogFarePresenter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.moose.databinding.FragmentJourneyFareModalBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FaresDialogFragment : BaseBottomSheetDialogFragment() {

  @Inject
  internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

  override val binding: FragmentJourneyFareModalBinding by ViewBindingPropertyDelegate(this, FragmentJourneyFareModalBinding::inflate)
  override val injector: (Context) -> Unit = { context -> context.journeyPlannerComponent().inject(this) }
  /**
   * The view model is shared at activity scope, so it is the same instance the other journey
   * planner fragments use; the injector must have set viewModelFactory before the first access.
   */
  private val viewModel: JourneyPlannerViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this, arguments) }

  /**
   * One presenter per fragment instance, reused for every render and across view recreations.
   */
  private val farePresenter = FareDialogFarePresenter()

  override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.faresContainer))
  override val insetMarginViews: Map<Int, List<View>> get() = mapOf(16 to listOf(binding.root))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bottom sheet
    val behavior = BottomSheetBehavior.from((baseActivity.bottomSheet))

    val callback = object : BottomSheetBehavior.BottomSheetCallback() {

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        val fares = viewModel.viewState.viewPlan?.embeds?.fares
        // Fires on every transition into expanded, so opening the sheet twice reports twice; with
        // no plan or no fares nothing is sent.
        if (newState == BottomSheetBehavior.STATE_EXPANDED && fares != null) Tracker.tracker.viewJourneyFares(fares)
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    // The behavior belongs to the activity's sheet and outlives this view, so without the removal
    // below each recreated view would add another callback and old ones would keep firing.
    behavior.addBottomSheetCallback(callback)
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) behavior.removeBottomSheetCallback(callback)
    })

    // Sticky header
    binding.stickyHeader.setOnClickListener {
      // Any state other than expanded, such as collapsed or dragging, leads to expanded.
      behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    // Because distinctUntilChanged sits after flowWithLifecycle, a state re-delivered when the
    // view starts again is skipped if it equals the last one rendered.
    viewModel.state
      .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
      .distinctUntilChanged()
      .onEach { state ->
        val viewPlan = state.viewPlan ?: return@onEach
        val features = configComponent().features()
        // The mobile tickets flag counts only when it is exactly true; a missing or false entry
        // both pass false.
        farePresenter(binding, viewPlan.price, viewPlan.embeds.fares, features[ConfigFeatureKey.mobileTickets] == true)
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  companion object {
    fun newInstance() = FaresDialogFragment()
  }
}
