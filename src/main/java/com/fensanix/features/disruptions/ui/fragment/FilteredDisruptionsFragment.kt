/*
 * Shows a filtered list of disruptions. Injection fills the view-model factory and the adapter.
 * The view model is built lazily from the fragment's arguments, or the host activity's extras, and
 * its state is rendered by the state presenter into the binding and adapter. bindUi sets up the UI
 * presenter and the feedback prompt, and bindVm subscribes to state. Both injected fields are
 * lateinit, so injection must run before bindUi or the first read of viewModel, or the access
 * throws.
 */
package com.fensanix.features.disruptions.ui.fragment

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.disruptions.api.Tracker
import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter
import com.fensanix.features.disruptions.ui.view.presenter.FilteredDisruptionsStatePresenter
import com.fensanix.features.disruptions.ui.view.presenter.FilteredDisruptionsUiPresenter
import com.fensanix.features.disruptions.ui.viewmodel.FilteredDisruptionsListViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.moose.databinding.FragmentFilteredDisruptionsBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FilteredDisruptionsFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: FilteredDisruptionsListViewModel.Factory

    @Inject
    internal lateinit var adapter: FilteredDisruptionsAdapter

    /**
     * The factory lambda runs only on the first read of viewModel. Fragment arguments win, and the
     * activity's intent extras are used only when arguments is null.
     */
    private val viewModel by viewModels<FilteredDisruptionsListViewModel> {
        StateViewModelFactory(
            viewModelFactory,
            this,
            arguments ?: baseActivity.intent.extras
        )
    }

    /**
     * Both presenters live as long as the fragment, not its view, and are handed the current
     * binding on every call.
     */
    private val uiPresenter = FilteredDisruptionsUiPresenter()
    private val statePresenter = FilteredDisruptionsStatePresenter()

    override val binding: FragmentFilteredDisruptionsBinding by ViewBindingPropertyDelegate(
        this,
        FragmentFilteredDisruptionsBinding::inflate
    )

    // Inset type flags mapped to the views padded for them
    override val insetPaddingViews: Map<Int, List<ViewGroup>>
        get() = mapOf(
            4096 to listOf(binding.disruptionsFeedbackContainer),
            1 to listOf(binding.recycler),
            256 to listOf(binding.recycler)
        )

    /**
     * Resolves the component from the given context and fills this fragment's injected fields.
     */
    override val injector: (Context) -> Unit = { mooseComponent(it).disruptionsComponent().inject(this) }

    override fun bindUi() {
        uiPresenter(binding, snackbar, adapter)

        // The tap is tracked before the feedback form opens, and both calls use the tapped view's
        // context.
        binding.disruptionsFeedbackContainer.setOnClickListener {
            val layout = it as ConstraintLayout
            Tracker.tracker.tappedFeedbackPrompt(layout.context)
            FeedbackUtils.openFeedbackForm(layout.context, "DisruptionsActivity")
        }
    }

    override fun bindVm() {
        // Collection is scoped to the view lifecycle, so it ends when the view is destroyed.
        // flowWithLifecycle also suspends collection while the view is below STARTED.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { statePresenter(binding, adapter, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
