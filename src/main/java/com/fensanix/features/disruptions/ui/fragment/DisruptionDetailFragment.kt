/*
 * Shows one disruption's details, driven by a view model's state flow. The view model is built
 * through StateViewModelFactory from the injected factory. It is seeded with the fragment
 * arguments, or with the hosting activity's intent extras when there are none. bindUi makes the
 * error view's action re-initialise the view model. bindVm passes each emitted state, together
 * with the binding, to a presenter that updates the views.
 */
package com.fensanix.features.disruptions.ui.fragment

import android.content.Context
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionDetailStatePresenter
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityDisruptionDetailBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisruptionDetailFragment : BaseFragment() {

    override val injector: (Context) -> Unit = { mooseComponent(it).disruptionsComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: DisruptionDetailViewModel.Factory

    override var pageTitle: String? = str(R.string.disruption_title)

    private val viewModel by viewModels<DisruptionDetailViewModel> {
        StateViewModelFactory(viewModelFactory, this, arguments ?: baseActivity.intent.extras)
    }

    override val binding: ActivityDisruptionDetailBinding by ViewBindingPropertyDelegate(this, ActivityDisruptionDetailBinding::inflate)

    private val statePresenter = DisruptionDetailStatePresenter()

    /**
     * The same scroll container is listed under each of three keys, so it receives inset padding
     * for each of them.
     */
    override val insetPaddingViews: Map<Int, List<ScrollView>>
        get() = mapOf(4096 to listOf(binding.scrollContainer),
            1 to listOf(binding.scrollContainer),
            256 to listOf(binding.scrollContainer))

    override fun bindUi() {
        with(binding) {
            errorView.setAction { viewModel.initialise() }
        }
    }

    override fun bindVm() {
        // Collection pauses while the fragment lifecycle is below STARTED. It runs in the view
        // lifecycle scope, so it is cancelled when the view is destroyed.
        viewModel.state.flowWithLifecycle(lifecycle)
            .onEach { statePresenter(binding, it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
