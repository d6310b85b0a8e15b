/*
 * Hosts the account screens' navigation graph and turns two AccountViewModel flows into UI work:
 * actions drive progress dialogs, result snackbars and exit, while intents pick navigation
 * destinations. Both flows are collected through flowWithLifecycle, so collection pauses while the
 * activity is below STARTED and resumes when it returns. Only one progress dialog is held at a
 * time, and each new request replaces the previous one. A successful email change or recovery
 * returns to the account manage screen. A successful deletion queues a launch toast, asks the
 * login module to log out and restart, then finishes.
 */
package com.fensanix.features.account.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.api.ApiResponse
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityManageAccountBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccountActivity : BaseActivity() {

    override val binding by ActivityViewBindingPropertyDelegate(ActivityManageAccountBinding::inflate)

    // Replacing the dialog dismisses the one currently shown
    var progress: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    /**
     * Fills viewModelFactory; it must run before viewModel is first read, because the viewModels
     * factory lambda reads that lateinit field.
     */
    override val injector: (Context) -> Unit = {
        userComponent(this).accountComponent().inject(this)
    }

    @Inject
    internal lateinit var viewModelFactory: AccountViewModel.Factory

    /**
     * The lambda runs lazily on first access of viewModel, so an uninjected factory throws at that
     * point rather than here.
     */
    private val viewModel by viewModels<AccountViewModel> { StateViewModelFactory(viewModelFactory, this) }

    override fun bindVm() {

        // Actions arriving while the activity is stopped are not handled by this collector until
        // it restarts.
        viewModel.action.flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {

                    is AccountViewModel.ViewAction.NoOp -> progress = null

                    is AccountViewModel.ViewAction.NotLoggedIn -> finish()

                    is AccountViewModel.ViewAction.UsernameChangeRequested -> {
                        displayProgressDialog(str(R.string.update_account_progress_text))
                    }

                    is AccountViewModel.ViewAction.AccountDeleteRequested -> {
                        displayProgressDialog(str(R.string.delete_account_progress_text))

                    }

                    is AccountViewModel.ViewAction.RecoveryRequested -> {
                        displayProgressDialog(str(R.string.sending_password_reset_email))

                    }

                    is AccountViewModel.ViewAction.AccountRecovered -> {
                        displayResponseAndPop(str(R.string.Response_Password_Recovery), action.error)
                    }


                    is AccountViewModel.ViewAction.EmailChanged -> {
                        displayResponseAndPop(str(R.string.account_update_email_success), action.error)

                    }

                    is AccountViewModel.ViewAction.AccountDeleted -> {

                        // On error the snackbar is shown and the activity stays open, so the user
                        // remains on the delete screen.
                        if (action.error != null) {
                            action.error.showSnackbar(this)
                        } else {

                            // The success text is stored in framework prefs instead of this
                            // activity's snackbar, because the activity finishes right after.
                            framework().frameworkPrefs().addLaunchToast(
                                str(R.string.account_delete_success),
                                SnackbarUtils.Style.Success
                            )

                            // If no LoginUiModule is registered, no logout or restart happens and
                            // the activity just finishes.
                            framework().uiModules()
                                .filterIsInstance<LoginUiModule>()
                                .firstOrNull()
                                ?.let {
                                    it.logoutAndRestart()

                                }

                            finish()
                        }

                    }

                    // Field and request errors are shown by the screen that made the request.
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)

        viewModel.intent.flowWithLifecycle(lifecycle)
            .onEach { intent ->
                val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                // The cast also smart-casts host; it throws if the container is not a
                // NavHostFragment or is missing.
                host as NavHostFragment
                val navController = host.navController

                // Every intent carries its own dest, so all four branches navigate the same way.
                when (intent) {

                    is AccountViewModel.Intent.ManageAccount -> {
                        navController.navigate(intent.dest)
                    }
                    is AccountViewModel.Intent.ChangeEmail -> {
                        navController.navigate(intent.dest)
                    }
                    is AccountViewModel.Intent.ResetPassword -> {
                        navController.navigate(intent.dest)
                    }
                    is AccountViewModel.Intent.DeleteAccount -> {
                        navController.navigate(intent.dest)
                    }
                }
            }
            .launchIn(lifecycleScope)

    }

    override fun bindUi() {

        setDisplayUp(true)
        toolbar?.setNavigationOnClickListener {

            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            host as NavHostFragment
            val navController = host.navController
            // A null current destination is treated as the manage screen, so the toolbar button
            // then closes the activity.
            val currentDest = navController.currentDestination?.id ?: R.id.accountManageFragment

            // Pressing up on the root manage screen leaves the activity, and on any deeper screen
            // it goes back one step.
            if (currentDest == R.id.accountManageFragment) {
                finish()
            } else {
                navController.popBackStack()
            }
        }

    }

    private fun displayProgressDialog(text: String) {

        // The property setter dismisses any dialog still showing before this one is stored.
        progress = CustomProgressDialog(this, text)
        progress?.show()

    }

    /**
     * Errors leave navigation unchanged. On success, every screen above accountManageFragment is
     * popped, and inclusive = false keeps the manage screen itself.
     */
    private fun displayResponseAndPop(successText: String, error: ApiResponse.Error? = null) {
        if (error != null) {
            error.showSnackbar(this)

        } else {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            host as NavHostFragment
            val navController = host.navController
            // The snackbar is queued before the pop, so the message is still delivered after the
            // fragment change.
            SnackbarUtils.queueSnackbar(snackbar, successText, SnackbarUtils.Style.Success)
            navController.popBackStack(
                destinationId = R.id.accountManageFragment,
                inclusive = false
            )
        }
    }
}
