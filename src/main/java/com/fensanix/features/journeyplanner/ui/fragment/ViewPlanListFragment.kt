/*
 * Shows a journey plan as a step list and drives a bottom sheet owned by the hosting activity for
 * fares. bindUi wires the list presenter, step clicks and back handling. bindVm then renders each
 * distinct view-model state while the view is started. After rendering, it sets up fares, picks an
 * advert or shortcut view, and reapplies the last insets. When a state carries no plan, the
 * fragment opens the first journey planner root screen it can find and finishes the activity.
 * setFaresView attaches a sheet callback that toggles the back-press callback, and a
 * view-lifecycle observer detaches it on destroy.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter
import com.fensanix.features.journeyplanner.ui.view.presenter.ViewPlanStatePresenter
import com.fensanix.features.journeyplanner.ui.view.presenter.ViewPlanUiPresenter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.getChildViews
import com.fensanix.framework.util.launch
import com.fensanix.moose.databinding.FragmentJourneyPlanListBinding
import com.fensanix.moose.di.mooseComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewPlanListFragment : BaseFragment() {

  override val binding: FragmentJourneyPlanListBinding by ViewBindingPropertyDelegate(
      this,
      FragmentJourneyPlanListBinding::inflate
  )
  override val injector: (Context) -> Unit = { context ->
    context.journeyPlannerComponent().inject(this)
  }
  /**
   * The view model is kept in the activity's store, so it outlives this fragment and is the one
   * instance any fragment asking that store for this class receives; the factory gets this
   * fragment's arguments.
   */
  private val viewModel: JourneyPlannerViewModel by createViewModelLazy(
      viewModelClass = JourneyPlannerViewModel::class,
      storeProducer = { requireActivity().viewModelStore },
      extrasProducer = ActivityViewModelExtrasProducer(null, this)
  ) {
    StateViewModelFactory(viewModelFactory, this, arguments)
  }
  private val backPressedCallback: OnBackPressedCallback =
      object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
          val bottomSheetBehavior = BottomSheetBehavior.from(getBaseActivity().bottomSheet)
          if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
          }
        }
      }
  private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Back handling is active only while the sheet is expanded.
          backPressedCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
      }
  /**
   * The sheet belongs to the activity, so its callback is removed when the view lifecycle this
   * observes is destroyed; otherwise the sheet would keep calling into this fragment.
   */
  private val sheetCallbackRemover: DefaultLifecycleObserver =
      object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          BottomSheetBehavior.from(getBaseActivity().bottomSheet)
              .removeBottomSheetCallback(bottomSheetCallback)
        }
      }

  @Inject
  internal lateinit var adapter: ViewPlanAdapter

  @Inject
  internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory

  private val uiPresenter = ViewPlanUiPresenter()
  private val statePresenter = ViewPlanStatePresenter()

  /**
   * Last insets received, kept so bindVm and setAdvertView can reapply them after a state change
   * alters which bottom view is showing.
   */
  private var insets: Rect = Rect(0, 0, 0, 0)

  /**
   * The bottom inset goes to exactly one view: the first advert child if the placeholder is
   * visible and has children, else the fares bar, else the plan list. Example: inset bottom 48 px
   * with fares shown and no advert gives the fares bar 48 px plus 18dp, and gives the plan 0.
   */
  override fun onInsetSet(rect: Rect) {
    this.insets = rect

    val hasAdvertView = binding.advertPlaceholder.childCount != 0 && binding.advertPlaceholder.isVisible
    val showFaresView = binding.faresContainer.isVisible

    // Both paddings are reset first, so a view that held the inset earlier drops it once another
    // view takes over.
    binding.faresContainer.updatePadding(bottom = 18.dip(requireContext()))
    binding.plan.updatePadding(bottom = 0)

    if (hasAdvertView) {
      binding.advertPlaceholder.getChildViews().firstOrNull()?.updatePadding(bottom = rect.bottom)
    } else if (showFaresView) {
      binding.faresContainer.updatePadding(bottom = rect.bottom + 18.dip(requireContext()))
    } else {
      binding.plan.updatePadding(bottom = rect.bottom)
    }
  }

  override fun bindUi() {
    // Registered with this fragment as owner, so the dispatcher drops the callback when the
    // fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

    uiPresenter(binding, adapter)

    adapter.stepClick = { step, index -> viewModel.viewStep(step, index) }
  }

  override fun bindVm() {
    // Collects only while the view is at least started and restarts on return; identical
    // consecutive states are skipped.
    viewModel.state
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .distinctUntilChanged()
        .onEach { state ->
          statePresenter(binding, state, adapter)

          val viewPlan =
              state.viewPlan
                  ?: run {
                    val intent =
                        framework()
                            .uiModules()
                            .filterIsInstance<IJourneyPlannerUiModule>()
                            .firstOrNull()
                            ?.createRootIntent(requireActivity())
                    intent?.launch(requireActivity())
                    requireActivity().finish()
                    return@onEach
                  }

          val steps = viewPlan.asSteps()

          // Fares are set up only when the plan embeds some; setFaresView also checks the feature
          // flag itself.
          if (viewPlan.embeds.fares.isNotEmpty()) {
            setFaresView(viewPlan.price)
          }

          setAdvertView(steps, hasFares = viewPlan.embeds.fares.isNotEmpty())

          // Reapplied because the calls above may have changed which bottom view is visible.
          onInsetSet(insets)
        }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun setAdvertView(steps: List<PlanStep>, hasFares: Boolean = false) {
    // A missing flag is null, and the checks below treat null as off.
    val featureTicketShortcutEnabled: Boolean? =
      configComponent().features()[ConfigFeatureKey.journeyPlannerFares]

    var ticketAdvertsViewProvider: ((Bundle, ViewGroup) -> View?)? = null

    // The advert needs a boarding or alighting step and the fares flag not on; the shortcut needs
    // fares and the flag on, so at most one applies. Example: flag null with a StopBoard step
    // gives the advert; flag true with fares gives the shortcut; flag true without fares gives
    // neither.
    val hasTicketStops =
      !steps.isEmpty() && steps.any { it is PlanStep.StopBoard || it is PlanStep.StopGetOff }
        && featureTicketShortcutEnabled != true
    val showShortcutTicket = hasFares && featureTicketShortcutEnabled == true

    // Cleared on every call so repeated state emissions don't stack views.
    binding.advertPlaceholder.removeAllViews()
    binding.advertPlaceholder.isVisible = hasTicketStops || showShortcutTicket

    // Display either the advertising view or the shortcut view but not both.
    // However if there are no viewProviders then we will display neither.
    if (hasTicketStops) {
      ticketAdvertsViewProvider = mooseComponent().ticketAdvertViewProvider()
    } else if (showShortcutTicket) {
      ticketAdvertsViewProvider = mooseComponent().ticketShortcutViewProvider()
    }

    // The provider or its result may be null, leaving the placeholder without children; onInsetSet
    // then treats it as having no advert.
    val view = ticketAdvertsViewProvider?.invoke(
      bundleOf("listId" to LIST_ID_JOURNEY_PLANNER),
      binding.advertPlaceholder,
    )

    if (view != null) {
      binding.advertPlaceholder.addView(view)
    }
    // Gives the new child the current bottom inset at once, not waiting for the next onInsetSet.
    binding.advertPlaceholder.getChildViews().firstOrNull()?.updatePadding(bottom = insets.bottom)
  }

  private fun setFaresView(title: String? = null) {
    // Check if the feature has been turned off
    if (configComponent().features()[ConfigFeatureKey.journeyPlannerFares] != true) return

    getBaseActivity().bottomSheet.isVisible = true

    // Let the bottom sheet fill its parent
    getBaseActivity().bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> {
      height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // display the fare card
    getBaseActivity().supportFragmentManager.beginTransaction().apply {
      // Shows the fare card inside the activity's sheet container, replacing whatever was there.
      replace(getBaseActivity().bottomSheet.id, FaresDialogFragment.newInstance())
      commit()
    }

    // set up a bottom dialog to trigger opening the fare card
    val bottomSheetBehavior = BottomSheetBehavior.from(getBaseActivity().bottomSheet)

    // Removing before adding keeps a single registration even though this runs on every state
    // emission that has fares.
    bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    viewLifecycleOwner.lifecycle.addObserver(sheetCallbackRemover)
    bottomSheetBehavior.isDraggable = true
    bottomSheetBehavior.isHideable = true
    bottomSheetBehavior.isFitToContents = true
    // Starts collapsed, so back handling stays disabled until the user expands the sheet.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

    binding.fareTitle.text = title?.fromHtml()

    binding.faresContainer.isVisible = true
    // Tapping the fares bar expands the sheet, which in turn enables the back callback through
    // bottomSheetCallback.
    binding.faresContainer.setOnClickListener {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }
}

/**
 * Passed under the "listId" key to the advert and shortcut view providers.
 */
const val LIST_ID_JOURNEY_PLANNER = "journey_planner_advert"
