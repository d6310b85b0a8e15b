/*
 * Runs the login, registration, password reset and preference screens inside one navigation host,
 * with a view model deciding where to go. bindArguments turns launch extras into a starting
 * UserViewIntent and passes it to the view model. It also builds an optional forward intent and
 * queues any notice snackbar. bindVm collects three lifecycle-bound flows: intents that drive
 * navigation, one-off actions, and state that shows progress dialogs and ends the flow on login.
 * The terms screen is a separate activity, and its result either saves the login or shows an error
 * snackbar.
 */
package com.fensanix.features.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.features.login.api.Tracker
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.login.ui.viewmodel.UserViewAction
import com.fensanix.features.login.ui.viewmodel.UserViewIntent
import com.fensanix.features.login.ui.viewmodel.UserViewState
import com.fensanix.framework.getBaseApplication
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityUserAccountBinding
import com.fensanix.user.di.userComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UserAuthenticationActivity : BaseActivity() {

    @Inject
    internal lateinit var viewModelFactory: UserAuthenticationViewModel.Factory

    override val binding: ActivityUserAccountBinding by ActivityViewBindingPropertyDelegate(ActivityUserAccountBinding::inflate)

    private var progressIndicator: CustomProgressDialog? = null
    /**
     * Built lazily through StateViewModelFactory around the injected factory, so viewModelFactory
     * must already be injected when viewModel is first read.
     */
    private val viewModel: UserAuthenticationViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }
    /**
     * Stays null unless a class name extra was supplied, and then finishIntent only closes this
     * activity.
     */
    private var forwardIntent: Intent? = null

    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * registered before the activity reaches STARTED.
     */
    private val termsResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val navController: NavController =
                    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                // True only when the terms were opened from the register screen; from any other
                // destination saveLogin receives false.
                val isProvider = navController.currentDestination?.id == R.id.registerFragment
                viewModel.saveLogin(isProvider)
            } else SnackbarUtils.queueSnackbar(
                snackbar,
                R.string.accept_terms_to_continue,
                style = SnackbarUtils.Style.Error
            )
        }

    /**
     * Fills viewModelFactory through the login subcomponent of the user component.
     */
    override val injector: (context: Context) -> Unit = {
        userComponent(this)
            .loginComponent()
            .inject(this)
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

    override fun bindArguments(args: Bundle?) {
        if (args != null && args.containsKey(EXTRA_INTENT)) {
            // args.get returns Any?, so any value that is not one of the three constants falls
            // back to a plain Login; for example "intent.reset" with no username yields
            // ResetPassword(username = "").
            val intent = when (args.get(EXTRA_INTENT)) {
                INTENT_LOGIN -> UserViewIntent.Login(
                    username = args.getString(EXTRA_USERNAME).orEmpty(),
                    password = args.getString(EXTRA_PASSWORD).orEmpty(),
                    performLogin = args.getBoolean(EXTRA_PERFORM_LOGIN, false)
                )
                INTENT_REGISTER -> UserViewIntent.Register()
                INTENT_RESET -> UserViewIntent.ResetPassword(
                    username = args.getString(EXTRA_USERNAME).orEmpty()
                )
                else -> UserViewIntent.Login()
            }
            viewModel.moveTo(intent)
            // Removing the key means a later call with the same bundle does not move the view
            // model again.
            args.remove(EXTRA_INTENT)
        }
        // Class.forName throws if the name cannot be resolved, and nothing here catches it; the
        // flags clear activities above the target or start it in a new task.
        args?.getString(EXTRA_FORWARD_INTENT_CLASS)?.let { clazz ->
            forwardIntent = Intent(this, Class.forName(clazz)).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // Runs after the class lookup because the extras can only be attached once forwardIntent
        // exists; without a class extra they are dropped.
        args?.getBundle(EXTRA_FORWARD_INTENT_ARGS)
            ?.let { bundle ->
                forwardIntent?.putExtras(bundle)
            }
        args?.getString(EXTRA_NOTICE_TEXT)
            ?.let { text ->
                SnackbarUtils.queueSnackbar(snackbar, text, SnackbarUtils.Style.Error)
                // Removed after queuing so the same notice is not shown twice from one bundle.
                args.remove(EXTRA_NOTICE_TEXT)
            }
    }

    @Deprecated(message = "Deprecated in Java")
    override fun onBackPressed() {
        // Assumes nav_host_fragment is a NavHostFragment; any other fragment there makes the cast
        // throw.
        val navHost = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        val dest = navHost.navController.currentDestination?.id

        // The login and preference screens close the whole flow instead of navigating back
        if (dest == R.id.loginFragment || dest == R.id.registerPreferencesFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun bindVm() {
        val navController: NavController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        viewModel.intent
            .flowWithLifecycle(lifecycle)
            .onEach { intent ->
                // Login replaces the current screen (even a login screen) to hand on its values.
                if (intent !is UserViewIntent.Login && intent.dest == navController.currentDestination?.id) return@onEach
                when (intent) {
                    is UserViewIntent.Login -> {
                        // Popping first makes the login screen replace the current entry instead
                        // of stacking on top of it; the bundle keys match EXTRA_USERNAME,
                        // EXTRA_PASSWORD and EXTRA_PERFORM_LOGIN.
                        navController.popBackStack()
                        navController.navigate(
                            intent.dest,
                            bundleOf(
                                "extra.username" to intent.username,
                                "extra.password" to intent.password,
                                "extra.perform_login" to intent.performLogin,
                            )
                        )
                    }
                    is UserViewIntent.Register -> navController.navigate(
                        intent.dest,
                        bundleOf(
                            "extra.username" to intent.username,
                            "extra.password" to intent.password,
                        ),
                    )
                    is UserViewIntent.ResetPassword -> navController.navigate(
                        intent.dest,
                        bundleOf("extra.username" to intent.username),
                    )
                    is UserViewIntent.ShowTerms -> {
                        // Hides the keyboard before leaving for the terms activity so it does not
                        // stay up over that screen.
                        currentFocus?.let { it.hideKeyboard() }
                        val entry =
                            userComponent(this).termsUiModule().entryClass
                        // The entry class comes from the terms UI module, and its result is
                        // handled by termsResult.
                        termsResult.launch(Intent(this, entry))
                    }
                    is UserViewIntent.ShowPreferences -> navController.navigate(intent.dest)
                }
            }
            .launchIn(lifecycleScope)

        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {
                    is UserViewAction.PasswordRequested -> {
                        SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.Response_Password_Recovery),
                            SnackbarUtils.Style.Success,
                        )
                        // Leaves the current screen once the recovery message is queued.
                        navController.popBackStack()
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                progressIndicator?.dismiss()
                if (state.isLoading) {
                    currentFocus?.let { it.hideKeyboard() }
                    // Registering and LoggingIn get their own text, and any other non-null
                    // loadingState gets the generic one; isLoading with a null loadingState shows
                    // no dialog.
                    val message = when {
                        state.loadingState is UserViewState.Registering -> R.string.registering
                        state.loadingState is UserViewState.LoggingIn -> R.string.signing_in
                        state.loadingState != null -> R.string.generic_loading
                        else -> null
                    }
                    if (message != null) {
                        progressIndicator = CustomProgressDialog(this, str(message))
                        progressIndicator?.show()
                    }
                }
                if (state.isLoggedIn) {
                    currentFocus?.let { it.hideKeyboard() }
                    // The login is tracked only when the loaded user has a userId.
                    state.loadedUser?.userId?.let {
                        Tracker.tracker.trackLoginAttempt(true, it)
                    }
                    // Refreshes the app shortcuts now that a user is signed in.
                    getBaseApplication().updateAppShortcuts()
                    val isTester = state.loadedUser?.isTester == true
                    // Tester accounts get a notice, and the prompt flags are set before it shows.
                    // The button dismisses the dialog and the dismiss listener continues the flow,
                    // so leaving the dialog any way moves on.
                    if (isTester) {
                        val prefs = framework().frameworkPrefs()
                        prefs.addTesterPrompt()
                        prefs.setSeenTesterPrompt()
                        AlertDialog.Builder(this)
                            .setTitle(R.string.tester_account_notice_dialog_title)
                            .setMessage(R.string.tester_account_notice_dialog_body)
                            .setPositiveButton(R.string.terms_continue, null)
                            .setOnDismissListener { finishIntent() }
                            .show()
                    } else {
                        finishIntent()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Starts the forward intent, if one was built, through the launch extension and then closes
     * this activity in either case.
     */
    private fun finishIntent() {
        forwardIntent?.launch(this)
        finish()
    }

    companion object {
        /**
         * Extra keys and intent names read by bindArguments; the navigation bundles in bindVm use
         * the same literal strings as the username, password and perform-login keys.
         */
        const val EXTRA_USERNAME = "extra.username"
        const val EXTRA_PASSWORD = "extra.password"
        const val EXTRA_PERFORM_LOGIN = "extra.perform_login"
        const val EXTRA_NOTICE_TEXT = "extra.notice"
        const val EXTRA_INTENT = "extra.intent"
        const val INTENT_LOGIN = "intent.login"
        const val INTENT_REGISTER = "intent.register"
        const val INTENT_RESET = "intent.reset"
        const val EXTRA_FORWARD_INTENT_ARGS = "extra.forward_intent_args"
        const val EXTRA_FORWARD_INTENT_CLASS = "extra.forward_intent_class"
    }
}
