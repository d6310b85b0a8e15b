/*
 * Shows the list of disruptions. An injected adapter and view-model factory feed a view model
 * built from the hosting activity's intent extras. uiPresenter wires the views once in bindUi, and
 * statePresenter redraws them for each state the view model emits in bindVm. Retry,
 * pull-to-refresh and date picks go back into the view model, whose state flow closes the loop.
 */
package com.fensanix.features.disruptions.ui.fragment

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.disruptions.api.Tracker
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionsListStatePresenter
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionsListUiPresenter
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.moose.databinding.ActivityDisruptionsBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisruptionsListFragment : BaseFragment() {
    /**
     * The lateinit fields below throw if they are read before this injector has run.
     */
    override val injector: (Context) -> Unit = { mooseComponent(it).disruptionsComponent().inject(this) }

    @Inject internal lateinit var adapter: DisruptionsAdapter

    @Inject internal lateinit var viewModelFactory: DisruptionsListViewModel.Factory

    /**
     * viewModels is lazy, so viewModelFactory is only read on first use of viewModel and not when
     * the fragment is built.
     */
    private val viewModel: DisruptionsListViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, baseActivity.intent.extras)
    }

    override val binding: ActivityDisruptionsBinding by ViewBindingPropertyDelegate(this, ActivityDisruptionsBinding::inflate)

    private val uiPresenter = DisruptionsListUiPresenter()
    private val statePresenter = DisruptionsListStatePresenter()

    /**
     * Each key maps to the views that take inset padding; refreshLayout is listed under two keys.
     */
    override val insetPaddingViews: Map<Int, List<ViewGroup>>
        get() = mapOf(
            4096 to listOf(binding.disruptionsFeedbackContainer),
            1 to listOf(binding.refreshLayout),
            256 to listOf(binding.refreshLayout)
        )

    override fun bindUi() {
        uiPresenter.invoke(binding, snackbar, adapter, viewModel)

        // The error view's retry passes false and pull-to-refresh passes true, so the view model
        // can tell the two reload sources apart.
        binding.errorView.setAction { viewModel.reload(false) }
        binding.refreshLayout.setOnRefreshListener { viewModel.reload(true) }
        binding.disruptionsFeedbackContainer.setOnClickListener {
            Tracker.tracker.tappedFeedbackPrompt(it.context)
            FeedbackUtils.openFeedbackForm(
                it.context,
                "DisruptionsActivity"
            )
        }
        // The dialog opens on the date already selected; only the chosen date-time is forwarded,
        // and the second callback argument is ignored.
        adapter.dateSelect = {
            DateTimeDirectionSelectDialog(
                requireContext(),
                null,
                viewModel.viewState.selectedDate
            ) { dateTime, _ ->
                viewModel.setSelectedDate(dateTime)
            }.show()
        }
    }

    /**
     * Collection pauses while the fragment is below STARTED and is cancelled with the view
     * lifecycle scope.
     */
    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { statePresenter.invoke(binding, snackbar, adapter, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
