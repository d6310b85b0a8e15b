/*
 * Hosts the coverage screen. Its view model is built by an injected factory, wrapped in
 * StateViewModelFactory together with the intent extras. The view model's state flow is collected
 * only while the lifecycle is at least started.
 */
package com.fensanix.features.coverage.ui.activity

import android.content.Context

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.ActivityCoverageBinding
import com.fensanix.puffin.di.puffinComponent

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn

/**
 * An activity for coverage
 */
class CoverageActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: CoverageViewModel.Factory

    override val injector: (Context) -> Unit = {
        it.puffinComponent().coverageComponent().inject(this)
    }

    /**
     * The delegate is lazy, so this lambda reads the lateinit viewModelFactory only on first
     * access, and that access must come after injection.
     */
    private val viewModel: CoverageViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }
    override val binding by ActivityViewBindingPropertyDelegate(ActivityCoverageBinding::inflate)

    override fun bindVm() {
        // Emitted values are not used here; collecting keeps the state flow running while the
        // screen is visible.
        viewModel.state.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)
    }

    override fun bindUi() {
        setDisplayUp(true)
    }
}
