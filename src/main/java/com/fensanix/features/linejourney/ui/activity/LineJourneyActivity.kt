/*
 * Shows one line's journey. It closes when the extras carry no href, titles the screen from the
 * extras, then renders each state the view model emits. The view model is built lazily from the
 * injected factory and the intent extras.
 */
package com.fensanix.features.linejourney.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.linejourney.di.lineJourneyComponent
import com.fensanix.features.linejourney.ui.view.presenter.ToolbarPresenter
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.ActivityJourneyBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LineJourneyActivity : BaseActivity() {

    init {
        setTrackPage(true)
    }

    override val injector: (context: Context) -> Unit = { context -> lineJourneyComponent(context).inject(this) }

    @Inject
    internal lateinit var viewModelFactory: LineJourneyViewModel.Factory

    override val binding: ActivityJourneyBinding by ActivityViewBindingPropertyDelegate(ActivityJourneyBinding::inflate)

    /**
     * viewModels is lazy, so this lambda first runs when viewModel is read; reading the lateinit
     * viewModelFactory before the injector has run throws.
     */
    private val viewModel by viewModels<LineJourneyViewModel> {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }
    private val toolbarPresenter: ToolbarPresenter = ToolbarPresenter()

    override fun bindArguments(args: Bundle?) {
        // A null bundle also finishes here, since the safe call yields null and isNullOrEmpty
        // treats null as empty.
        if (args?.getString(EXTRA_HREF).isNullOrEmpty()) finish()
    }

    override fun bindUi() {
        title = intent.getStringExtra(EXTRA_LINE_TITLE)
    }

    override fun bindVm() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so states
        // emitted in the background render once the screen is started again.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            // Loading
            binding.progress.isVisible = state.isLoading

            // Error View
            binding.errorView.clearError()

            if (state.journey != null) {
                toolbarPresenter(this, toolbar!!, state.journey.lineTitle, state.journey.lineColours)
                // Show Content
                binding.content.visibility = View.VISIBLE
            }

            // The full-screen error is cleared on every state and set again only when an error
            // arrives with no journey; its retry calls initialise. The snackbar appears for every
            // error state, even alongside the full-screen error.
            if (state.error != null) {
                // only show full screen error when we have no data available to display
                if (state.journey == null) {
                    binding.errorView.setError(state.error.error) { viewModel.initialise() }
                    binding.content.visibility = View.GONE
                }
                // display errors to the user
                state.error.error.showSnackbar(this@LineJourneyActivity)
            }

        }.launchIn(this.lifecycleScope)
    }

    private companion object {
        const val EXTRA_LINE_TITLE = "extra.line_title"
        const val EXTRA_HREF = "extra.href"
    }

}
