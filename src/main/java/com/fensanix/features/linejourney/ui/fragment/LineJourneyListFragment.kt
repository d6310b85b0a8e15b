/*
 * Shows the stop visits of a line journey in a list and reacts to the state of an activity-scoped
 * LineJourneyViewModel. Dependencies arrive through the injector lambda. bindUi wires the bottom
 * inset, the restriction tooltip, the UI presenter and item clicks, and bindVm collects view-model
 * state and passes each state to the state presenter together with the binding and the adapter. A
 * tapped visit reports its stop back to the view model as the selection.
 */
package com.fensanix.features.linejourney.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.linejourney.di.lineJourneyComponent
import com.fensanix.features.linejourney.ui.adapter.LineJourneyListAdapter
import com.fensanix.features.linejourney.ui.view.presenter.LineJourneyStatePresenter
import com.fensanix.features.linejourney.ui.view.presenter.LineJourneyUiPresenter
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.moose.databinding.FragmentJourneyListBinding
import com.fensanix.moose.view.RestrictionTooltipViewHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LineJourneyListFragment : BaseFragment() {

    @Inject
    internal lateinit var promptPreferences: PromptPreferences

    @Inject
    internal lateinit var viewModelFactory: LineJourneyViewModel.Factory

    override val injector: (context: Context) -> Unit = {
        lineJourneyComponent(it).inject(this)
    }

    /**
     * The view model is shared with the host activity. It is built from the lateinit
     * viewModelFactory, so it must not be touched before the injector has run.
     */
    private val viewModel by activityViewModels<LineJourneyViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentJourneyListBinding by ViewBindingPropertyDelegate(this, FragmentJourneyListBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.emptyView))

    /**
     * The bottom inset sets the height of the spacer view. Through the layout listener in bindUi,
     * that height then drives the list's bottom padding.
     */
    override fun onInsetSet(rect: Rect) {
        binding.insetBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = rect.bottom
        }
    }

    /**
     * The presenters and the adapter live as long as the fragment rather than the view, so the
     * same adapter is handed to a fresh binding each time the view is recreated.
     */
    private val statePresenter = LineJourneyStatePresenter()
    private val uiPresenter = LineJourneyUiPresenter()

    private val adapter = LineJourneyListAdapter()

    override fun bindUi() {
        // This runs on every layout of the spacer, so the list padding follows inset changes. The
        // padding adds the inset height, the FAB height and 24dp, so the last row can scroll clear
        // of the FAB. For example, 48px + 56px + 24dp at 2x density (48px) gives 152px.
        binding.insetBottom.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            binding.visits.updatePadding(
                bottom = v.height + binding.restrictionInfoFab.root.height +
                        24.dip(requireContext())
            )
        }

        with(RestrictionTooltipViewHelper()) {
            bind(binding.restrictionInfoFab)

            // The expanded state is restored from preferences and written back after each toggle,
            // so it is kept across screens.
            expanded = promptPreferences.journeyIconTipExpanded

            onClick {
                toggleExpand()

                promptPreferences.journeyIconTipExpanded = expanded
            }
        }

        uiPresenter(binding, adapter)

        // Only the visit's stop is passed to the view model, not the whole visit.
        adapter.onItemClick = { visit ->
            viewModel.selectStopVisit(visit.stop)
        }
    }

    override fun bindVm() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // never reaches a stale binding.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                statePresenter(binding, adapter, state)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
