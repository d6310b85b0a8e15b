/*
 * Hosts the disruptions navigation graph inside a drawer activity and routes incoming intents to
 * the detail or filtered-list destination. A destination listener keeps isRoot current, and isRoot
 * switches the toolbar icon and locks or unlocks the drawer. A back callback, enabled only by
 * routing, makes both back and the toolbar up button finish the activity instead of popping the
 * stack. Routing runs on first creation and on every onNewIntent, using the extras built by
 * DisruptionsUiModule.
 */
package com.fensanix.features.disruptions.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.framework.databinding.ActivityNavHolderBinding
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.moose.R

class DisruptionsActivity : NavigationDrawerBaseActivity() {
    /**
     * True on the list and filtered destinations; each assignment switches between setToolbarNav
     * and setToolbarBack and updates the drawer lock.
     */
    var isRoot = true
        set(value) {
            field = value
            if (value) setToolbarNav()
            else setToolbarBack()

            // Disable drawer when not in root view
            navigationDrawer.setDrawerLockMode(if (value) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

    override val binding: ActivityNavHolderBinding by ActivityViewBindingPropertyDelegate(ActivityNavHolderBinding::inflate)

    /**
     * The callback starts disabled, so back pops the stack normally until handleRouting enables
     * it; once enabled, back finishes the activity.
     */
    private val backDispatcher = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph must be set before the listener is added and before routing, because navigate
        // needs it.
        navHostFragment.navController.setGraph(R.navigation.nav_disruptions)
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            isRoot = destination.id == R.id.disruptionsListFragment || destination.id == R.id.filteredDisruptionsFragment
        }

        if (savedInstanceState == null) {
            // Routing is skipped on recreation because the nav controller restores its own stack.
            // skipRoot is true unless the extra "from_deeplink" is true, and missing extras also
            // give true.
            handleRouting(intent, intent?.extras?.getBoolean("from_deeplink") != true)
        }

        onBackPressedDispatcher.addCallback(this, backDispatcher)

        // Setup toolbar and app navigation bar
        toolbar?.setupWithNavController(
                navHostFragment.navController,
                navigationDrawer
        )
        // The up button first follows the back callback, so both exits behave the same way.
        toolbar?.setNavigationOnClickListener {
            if (backDispatcher.isEnabled) {
                backDispatcher.handleOnBackPressed()
                return@setNavigationOnClickListener
            }

            // Close activity completely if displaying filtered disruptions
            if (navHostFragment.navController.currentDestination?.id == R.id.filteredDisruptionsFragment) {
                finish()
                return@setNavigationOnClickListener
            }

            when {
                isRoot -> toggleDrawer()
                else -> navHostFragment.navController.navigateUp()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without skipRoot, a detail intent that arrives while the activity runs disables the
        // callback, so back returns to the previous destination.
        handleRouting(intent)
    }

    private fun handleRouting(intent: Intent, skipRoot: Boolean = false) {
        when {
            intent.hasExtra(DisruptionsUiModule.EXTRA_DISRUPTION) -> {
                backDispatcher.isEnabled = skipRoot
                // From the list or filtered screen the matching action is used; from anywhere else
                // the app navigates straight to the detail destination. The intent extras become
                // the destination's arguments under the same keys.
                val destId = when (navHostFragment.navController.currentDestination?.id) {
                    R.id.filteredDisruptionsFragment ->
                        R.id.action_filteredDisruptionsFragment_to_disruptionDetailFragment
                    R.id.disruptionsListFragment ->
                        R.id.action_disruptionsListFragment_to_disruptionDetailFragment
                    else -> R.id.disruptionDetailFragment
                }
                navHostFragment.navController.navigate(
                    destId,
                    intent.extras
                )
            }
            intent.hasExtra(DisruptionsUiModule.EXTRA_DISRUPTIONS) -> {
                backDispatcher.isEnabled = true // Always intercept when displaying a filtered disruption list
                navHostFragment.navController.navigate(
                    R.id.filteredDisruptionsFragment,
                    intent.extras
                )
            }
        }
    }
}
