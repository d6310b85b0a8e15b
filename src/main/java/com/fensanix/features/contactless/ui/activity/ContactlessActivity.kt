/*
 * Hosts the contactless navigation graph and keeps the toolbar and drawer in step with the current
 * destination. It collects the view model's state and one-off actions only while resumed. Progress
 * dialogs are held in a single slot whose setter dismisses the previous dialog, so at most one
 * dialog is shown. Tokenisation checking is restarted in onResume whenever the view state is still
 * tokenising, and the check's job children are cancelled when a Tokenise action opens the form URL
 * or the activity is destroyed.
 */
package com.fensanix.features.contactless.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityContactlessBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ContactlessActivity : NavigationDrawerBaseActivity() {

    override val binding by ActivityViewBindingPropertyDelegate(ActivityContactlessBinding::inflate)
    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory
    private val viewModel: ContactlessViewModel by viewModels {
        // Intent extras, such as the module's defaultSourceCharges flag, are handed to the factory
        // along with this activity.
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }
    /**
     * viewModelFactory is lateinit and is set only by this injection, so reading viewModel before
     * it runs throws UninitializedPropertyAccessException.
     */
    override val injector: (Context) -> Unit = {
        puffinComponent()
            .contactlessComponent()
            .inject(this)
    }

    // Replacing the dialog dismisses the one currently shown
    private var progress: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }
    internal var tokeniserJob: Job? = null
        private set

    override fun onResume() {
        super.onResume()
        // cancelChildren stops the previous check's child coroutines but leaves the Job itself
        // uncancelled.
        tokeniserJob?.cancelChildren()
        // Dismisses any dialog left from before the pause.
        progress = null
        if (viewModel.viewState.isTokenising) {
            tokeniserJob = viewModel.checkTokenisation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tokeniserJob?.cancelChildren()
    }

    override fun bindArguments(args: Bundle?) {
        if (args?.containsKey("route") == true) {
            val langToRoute = args.getInt("route")
            // A route of -1 means no initial destination.
            if (langToRoute != -1) {
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                    .navController.navigate(langToRoute)
            }
        }

        // This matches only a Boolean true. The key is then removed, so binding the same bundle
        // again does not queue the snackbar twice.
        if (args?.get("newSource") == true) {
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.contactless_source_added), SnackbarUtils.Style.Success)
            args.remove("newSource")
        }
    }

    override fun bindUi() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        setupActionBarWithNavController(navHostFragment.navController, navigationDrawer)

        toolbar?.setNavigationOnClickListener {
            @Suppress("ComplexCondition")
            if (displayUp) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                openDrawer()
            }
        }

        // This local is captured by the listener, so it keeps the last destination id across
        // calls.
        var prevDestination: Int? = null
        navHostFragment.navController.addOnDestinationChangedListener { controller, destination, _ ->
            displayUp = destination.id != R.id.sourcesListFragment
            if (!displayUp) {
                setToolbarNav()
            }
            // Moving from sources to another new destination clears the single item. Moving to
            // charges, or a repeated change to the same id, keeps it.
            if (destination.id != R.id.chargesFragment && prevDestination != destination.id) {
                viewModel.clearSingle()
            }
            prevDestination = destination.id
            // The drawer can be opened only on the sources list.
            navigationDrawer.setDrawerLockMode(
                if (destination.id == R.id.sourcesListFragment) {
                    DrawerLayout.LOCK_MODE_UNLOCKED
                } else {
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                }
            )
        }
    }

    override fun bindVm() {
        lifecycleScope.launch {
            // Both flows are collected in child coroutines of this launch, run side by side, and
            // stop below RESUMED, restarting on the next resume.
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { state ->
                    progress = null
                    if (state.isTokenising) {
                        showTokenisationProgress()
                    }
                }
                .launchIn(this)

            viewModel.action.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach {
                    when (it) {
                        is ViewAction.Tokenise -> {
                            // Pending checks are cancelled before the form is opened; onResume
                            // starts a new check afterwards if the state is still tokenising.
                            tokeniserJob?.cancelChildren()
                            it.formUrl.openUrl(this@ContactlessActivity)
                        }
                        is ViewAction.ApiError -> {
                            progress = null
                            // A null error dismisses the dialog without showing a snackbar.
                            it.error?.showSnackbar(this@ContactlessActivity)
                        }
                        is ViewAction.TokenisedCardError -> {
                            progress = null
                            it.error.showSnackbar(this@ContactlessActivity)
                        }
                        is ViewAction.TokenisedCardDeleted -> {
                            progress = null
                            SnackbarUtils.queueSnackbar(snackbar, str(R.string.contactless_source_deleted), SnackbarUtils.Style.Success)
                        }
                        else -> Unit
                    }
                }
                .launchIn(this)
        }
    }

    internal fun showTokenisationProgress() {
        // Assigning through the setter dismisses any earlier dialog before the new one is shown.
        progress = CustomProgressDialog(this, str(R.string.generic_loading))
        progress!!.show()
    }
}
