/*
 * Routes the app's launch to its first screen and then finishes itself. Preview launches stop at
 * once. Extras with notification keys are passed on for tracking, and a "url" extra sends the user
 * to the deep-link router instead. Otherwise the stored "initial_screen" class name is matched
 * against the ordered feature items, with the framework's entry module class and bundle as the
 * fallback.
 */
package com.fensanix

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.preference.PreferenceManager
import com.fensanix.features.deeplink.ui.activity.DeepLinkRouterActivity
import com.fensanix.framework.BaseFrameworkLaunchActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.util.launch
import com.fensanix.notifications.di.notificationComponent

class LaunchActivity : BaseFrameworkLaunchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun startLaunchActivity() {
        // If opened for preview, don't start a new entry activity
        if (intent.extras?.getBoolean("preview", false) == true) return

        // Any extra key containing this marker hands the whole extras bundle to the notification
        // preference repository.
        if (intent.extras?.keySet()?.any { it.contains("pinpoint") } == true) {
            notificationComponent().notificationPreferenceRepository().track(intent.extras!!) // Pinpoint tracking
        }

        // A url extra takes priority over the initial-screen choice; it is forwarded as
        // "router.uri", and the method returns before the finish() below.
        if (intent.extras?.containsKey("url") == true) {
            Intent(this, DeepLinkRouterActivity::class.java).apply {
                putExtra("router.uri", intent.extras!!.getString("url"))
            }.launch(this)
            return
        }

        val initialActivity = framework().navigationItems().filterValues {
            it is FeatureMenuItem
        }.toList().map { Pair(it.first, it.second as FeatureMenuItem) }
                .sortedBy { it.second.order }.let {
                    val setting = PreferenceManager.getDefaultSharedPreferences(this).getString("initial_screen", null)
                    if (!setting.isNullOrEmpty()) {
                        // Unlike the settings row, this list does not drop the feedback and
                        // settings entries; a stored name with no match yields null.
                        it.firstOrNull { pair -> pair.second.activity?.simpleName == setting }?.second?.activity
                    } else {
                        null
                    }
                }

        val entryModule: UiModule? = framework().entryUiModule()
        // The entry module's bundle is sent only when falling back to its class; a chosen feature
        // screen starts with empty extras.
        val bundle = if (initialActivity == null) {
            entryModule?.entryBundle
        } else {
            bundleOf()
        }
        // A matched feature activity wins over the entry module's class.
        val firstClass = initialActivity ?: entryModule?.entryClass

        val launchIntent = Intent(this, firstClass).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
        }

        startActivity(launchIntent)
        finish()
    }

}
