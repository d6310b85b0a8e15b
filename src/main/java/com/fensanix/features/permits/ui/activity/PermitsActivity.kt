/*
 * Permits screen that injects its view-model factory, wires the list and presenters in bindUi, and
 * in bindVm renders each emitted state through the state presenter, sharing one adapter with the
 * UI presenter.
 */
package com.fensanix.features.permits.ui.activity

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.permits.ui.adapter.PermitsAdapter
import com.fensanix.features.permits.ui.view.presenter.PermitsStatePresenter
import com.fensanix.features.permits.ui.view.presenter.PermitsUiPresenter
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.ActivityPermitsBinding
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class PermitsActivity : BaseActivity() {

    @Inject internal lateinit var viewModelFactory: PermitsViewModel.Factory

    override val injector: (Context) -> Unit = { _ ->
        puffinComponent()
            .permitsComponent()
            .inject(this)
    }

    override val binding: ActivityPermitsBinding by ActivityViewBindingPropertyDelegate(ActivityPermitsBinding::inflate)

    /**
     * Lazy: first access builds the factory from viewModelFactory, so the injector must already
     * have run or the lateinit access throws.
     */
    private val viewModel: PermitsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * The same instance goes to both presenters, so the list attached in bindUi is the one that
     * state updates fill.
     */
    private val adapter = PermitsAdapter()
    private val statePresenter = PermitsStatePresenter()
    private val uiPresenter = PermitsUiPresenter()

    init {
        setTrackPage(true)
    }

    // Key is the combined inset flags applied to the list
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4353 to listOf(binding.permits),
    )

    override fun bindUi() {
        setDisplayUp(true)
        uiPresenter.invoke(binding, adapter)
        // Retry asks the view model to reload; the result reaches the screen through the state
        // collection set up in bindVm.
        binding.errorView.setAction { viewModel.refresh() }
    }

    override fun bindVm() {
        // Collection runs only while the lifecycle is at least STARTED and restarts when the
        // activity returns to the foreground.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { statePresenter.invoke(binding, it, adapter) }
            .launchIn(lifecycleScope)
    }
}
