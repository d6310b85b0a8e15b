/*
 * Shows a stop's departure board and reacts to favourite actions from the view model.
 * bindArguments records whether the screen was opened from a widget. bindUi uses that flag to send
 * back and up navigation to the explore root. bindVm collects actions only while the activity is
 * resumed, and for each one it logs analytics; favouriting also shows a widget prompt and a
 * snackbar.
 */
package com.fensanix.features.departureboard.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.departureboard.api.Tracker
import com.fensanix.features.departureboard.di.departuresComponent
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel
import com.fensanix.features.departureboard.ui.viewmodel.ViewAction
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.navigateUpTo
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityNewStopDepartureBoardBinding
import com.fensanix.moose.ui.widget.MooseWidgetUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DepartureBoardActivity : BaseActivity() {
    @Inject
    internal lateinit var viewModelFactory: DepartureViewModel.Factory

    /**
     * This is created lazily on first access and reads the lateinit factory, so the injector must
     * have run before that point; the intent extras are passed as initial state.
     */
    private val viewModel: DepartureViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    private var fromWidget = false

    override val injector: Context.() -> Unit = {
        this@DepartureBoardActivity.departuresComponent().inject(this@DepartureBoardActivity)
    }

    override val binding: ActivityNewStopDepartureBoardBinding by ActivityViewBindingPropertyDelegate(ActivityNewStopDepartureBoardBinding::inflate)

    override fun bindArguments(args: Bundle?) {
        // Missing extras or a missing key both leave fromWidget false.
        fromWidget = args?.getBoolean("widget", false) ?: false
    }

    override fun bindUi() {
        // The back callback is registered only for widget launches; otherwise the default back
        // handling applies.
        if (fromWidget) {
            onBackPressedDispatcher.addCallback {
                // If no ExploreUiModule is registered, the safe-call chain ends in null and no
                // navigation happens.
                framework()
                    .uiModules()
                    .filterIsInstance<ExploreUiModule>()
                    .firstOrNull()
                    ?.createRootIntent(this@DepartureBoardActivity)
                    ?.navigateUpTo(this@DepartureBoardActivity, true)
            }
        }

        displayUp = true
        toolbar?.setNavigationOnClickListener {
            if (fromWidget) {
                framework()
                    .uiModules()
                    .filterIsInstance<ExploreUiModule>()
                    .firstOrNull()
                    ?.createRootIntent(this@DepartureBoardActivity)
                    ?.navigateUpTo(this@DepartureBoardActivity, true)
            }
            // Up always finishes this activity, including after navigating to the explore root.
            finish()
        }
    }

    override fun bindVm() {
        // Collection stops when the lifecycle drops below RESUMED and starts again on resume.
        viewModel.action.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { action ->
                val stop = viewModel.viewState.stop ?: return@onEach
                when (action) {
                    ViewAction.StopFavourited -> {
                        Tracker.tracker.stopFavourited(this, stop)
                        MooseWidgetUtils.showFavouriteStopWidgetPrompt(this, "StopDepartureBoardActivity", stop.href, stop.commonName, stop.stopType.name)

                        SnackbarUtils.queueSnackbar(snackbar, str(R.string.stop_favourited), SnackbarUtils.Style.Success)
                    }
                    ViewAction.StopUnFavourited -> {
                        Tracker.tracker.stopUnFavourited(this, stop)
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { }
            .launchIn(lifecycleScope)
    }
}
