/*
 * Hosts the services screens in a navigation-drawer activity, picks one of two navigation graphs
 * from a config flag and sends incoming intents to their destinations. onCreate sets the graph
 * before routing, because navigate needs a graph, and later intents arrive through onNewIntent.
 * isRoot switches the toolbar between drawer and back buttons and sets the drawer lock mode. The
 * toolbar click listener reads the same flag.
 */
package com.fensanix.features.services.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityServicesBinding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject

class ServicesActivity : NavigationDrawerBaseActivity() {
    private val viewModel: ServicesActivityViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    override val binding by ActivityViewBindingPropertyDelegate(ActivityServicesBinding::inflate)
    override val injector: Context.() -> Unit = { mooseComponent().servicesComponent().inject(this@ServicesActivity) }

    /**
     * This must be injected before viewModel is first read, because the viewModels factory lambda
     * uses it.
     */
    @Inject
    internal lateinit var viewModelFactory: ServicesActivityViewModel.Factory

    var isRoot: Boolean = true
        set(value) {
            field = value
            if (value) {
                setToolbarNav()
            } else {
                setToolbarBack()
            }

            // The drawer is only unlocked at the root of the services or favourites screen.
            val navHostFragment: NavHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

            // Both checks require value to be true, so any non-root state passes 1 even on these
            // destinations. The current destination is read when the assignment happens.
            val isServicesGraph = navHostFragment.navController.currentDestination?.id == R.id.servicesFragment && value
            val isLinesSearchFavouritesGraph = navHostFragment.navController.currentDestination?.id == R.id.linesSearchFavouritesFragment && value
            navigationDrawer.setDrawerLockMode(if (isServicesGraph || isLinesSearchFavouritesGraph) 0 else 1)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHostFragment: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // A missing or null flag does not equal true, so it selects nav_services.
        if (this.configComponent().features()[ConfigFeatureKey.servicesListSearch] == true) {
            navHostFragment.navController.setGraph(R.navigation.nav_lines_search)
        } else {
            navHostFragment.navController.setGraph(R.navigation.nav_services)
        }
        // Routing only on a fresh start keeps a recreated activity from repeating the navigation.
        if (savedInstanceState == null) handleRouting(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRouting(intent)
    }

    private fun handleRouting(intent: Intent) {
        if (intent.hasExtra("route")) {
            // -1 marks a missing or invalid route. All extras, including the route itself, become
            // the destination's arguments.
            val route = intent.getIntExtra("route", -1)
            if (route != -1) {
                val navHostFragment = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navigate(route, intent.extras)
            }
        }
    }

    override fun bindUi() {
        // At the root the button hides the keyboard and toggles the drawer. Elsewhere it goes up
        // one level with navigateUp.
        toolbar?.setNavigationOnClickListener {
            if (isRoot) {
                binding.root.hideKeyboard()
                toggleDrawer()
            } else {
                val navHostFragment: NavHostFragment = supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

                navHostFragment.navController.navigateUp()
            }
        }
    }

    override fun bindVm() {
        // Reading the lazy property makes the view model get created here.
        viewModel
    }
}
