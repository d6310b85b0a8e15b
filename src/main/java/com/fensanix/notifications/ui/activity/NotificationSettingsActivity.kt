/*
 * Shows and edits the user's notification preferences, with the view model's two flows driving the
 * screen. The action flow asks for the notification permission, handles a denial with a dialog
 * that leads to device settings, records opt-ins and undoes a switch when a request fails. The
 * state flow passes each new state, together with the binding and the view model, to the injected
 * presenter, which draws the preference list.
 */
package com.fensanix.notifications.ui.activity

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.notifications.R
import com.fensanix.notifications.api.Tracker
import com.fensanix.notifications.databinding.ActivityNotificationPreferencesBinding
import com.fensanix.notifications.databinding.StubPreferenceItemBinding
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.notifications.di.notificationComponent
import com.fensanix.notifications.ui.view.presenter.NotificationStatePresenter
import com.fensanix.notifications.ui.viewmodel.NotificationSettingsViewModel
import com.fensanix.notifications.ui.viewmodel.ViewAction
import dev.shreyaspatil.permissionFlow.utils.registerForPermissionFlowRequestsResult
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationSettingsActivity : BaseActivity() {

    init {
        setTrackPage(true)
    }

    @Inject
    internal lateinit var prefPresenter: NotificationStatePresenter

    @Inject
    internal lateinit var viewModelFactory: NotificationSettingsViewModel.Factory

    /**
     * The view model is created on first access through the injected factory, wrapped with this
     * activity and the intent extras, so it can read those extras as its starting state.
     */
    private val viewModel: NotificationSettingsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override val binding: ActivityNotificationPreferencesBinding by ActivityViewBindingPropertyDelegate(
        ActivityNotificationPreferencesBinding::inflate
    )

    /**
     * Both lateinit fields are filled by this component call, so it must run before the view model
     * is first used or any state reaches the presenter.
     */
    override val injector: (Context) -> Unit = {
        notificationComponent().inject(this@NotificationSettingsActivity)
    }

    /**
     * Built again on every read and reads the binding, so it must not be read before the binding
     * can inflate.
     */
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4353 to listOf(
                binding.loggedOutContainer,
                binding.preferenceContainer,
            )
        )

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForPermissionFlowRequestsResult()

    override fun bindUi() {
        displayUp = true
    }

    override fun bindVm() {
        // flowWithLifecycle collects only while the activity is at least started and stops when it
        // falls below that.
        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {
                    is ViewAction.RequestPermission -> {
                        // Only the single permission constant is requested.
                        permissionLauncher.launch(arrayOf(NotificationUiModule.NOTIFICATION_PERMISSION))
                    }
                    is ViewAction.PermissionDenied -> showPermissionRationale()
                    is ViewAction.PermissionAccepted -> {
                        // pref is nullable: a null pref or any other id records no opt-in.
                        if (action.pref?.id == "travel_updates") {
                            Tracker.tracker.optedIn(binding.context)
                            Tracker.tracker.userOptedIn(true)
                        }
                    }
                    is ViewAction.RequestFailed -> {
                        // Things have failed so reset the switch state
                        binding.preferenceContainer
                            .findViewWithTag<View>(action.pref.id)
                            ?.let(StubPreferenceItemBinding::bind)
                            ?.prefSwitch?.isChecked = false
                        // Shown after the switch has been unchecked.
                        action.error.showSnackbar(snackbar)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // distinctUntilChanged sits after flowWithLifecycle, so after a stop and restart a re-sent
        // state equal to the last one drawn does not reach the presenter again.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                prefPresenter(binding, viewModel, state)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The dialog has only a positive button.
     */
    private fun showPermissionRationale() {
        AlertDialog.Builder(this)
            .setTitle(str(R.string.notification_permission_rationale_title))
            .setMessage(str(R.string.notification_permission_rationale_body))
            .setPositiveButton(R.string.common_got_to_device_settings) { _, _ ->
                notificationComponent().notificationUiModule().createDeviceSettingsIntent().launch(this)
            }
            .show()
    }
}
