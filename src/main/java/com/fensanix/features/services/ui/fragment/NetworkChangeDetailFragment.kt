/*
 * Shows the detail of one network change. The injector lambda supplies the view model factory, and
 * the fragment builds its ServicesViewModel from it, passing along its own arguments. bindUi hides
 * the activity's alert container and wires the error view's retry button. bindVm collects view
 * model states; for each one it marks the host as non-root, sets the title and hands rendering to
 * the presenter.
 */
package com.fensanix.features.services.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.view.presenter.ChangeViewPresenter
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentNetworkchangeDetailBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NetworkChangeDetailFragment : BaseFragment() {

    /**
     * viewModelFactory is lateinit, so this injection must run before viewModel is first read
     * lazily.
     */
    override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: ServicesViewModel.Factory
    override val binding: FragmentNetworkchangeDetailBinding by ViewBindingPropertyDelegate(this, FragmentNetworkchangeDetailBinding::inflate)
    private val viewModel: ServicesViewModel by viewModels { StateViewModelFactory(viewModelFactory, this, arguments) }
    private val presenter = ChangeViewPresenter()

    override fun bindUi() {
        // Hide the alert container
        baseActivity.appbarLayout.findViewById<View>(R.id.alert_container)?.isVisible = false

        // Bind retry callback
        binding.errorView.setAction {
            // Retry does nothing while no change href has been stored.
            viewModel.changeHref?.let { viewModel.viewNetworkChange(it) }
        }
    }

    override fun bindVm() {
        // flowWithLifecycle stops collecting when the view lifecycle falls below STARTED and
        // restarts when it returns, so states render only while the view is visible.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            if (requireActivity() is ServicesActivity) {
                (requireActivity() as ServicesActivity).isRoot = false
            }
            baseActivity.setTitle(str(R.string.networkchange_title))
            // The presenter needs a ServicesActivity host; this cast throws if another activity
            // hosts the fragment.
            presenter.invoke(requireActivity() as ServicesActivity, binding, viewModel, state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
