/*
 * Checks that DeepLinkRouterActivity hands a link to the UI module that claims it and starts that
 * module's activity. Setup builds the framework component by hand on a plain Application and adds
 * the modules it uses; each test then creates the router with a link, either as an extra or as the
 * intent's data, and reads the activity Robolectric saw started.
 */
package com.fensanix.features.deeplink.ui.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.licence.ui.activity.LicencesActivity
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterActivityTest {

    @Before
    fun setUp() {
        // A plain Application is used, so the static framework state the router reads is set up
        // here before any activity is built.
        val app: Application = ApplicationProvider.getApplicationContext()
        BaseFrameworkApplication.appContext = app
        // Built fresh before each test, so the modules added below never pile up from one test to
        // the next.
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder()
            .context(app)
            .framework(FrameworkModule())
            .build()
        // A module that claims no links is asked first, so the router has to go on to the next.
        @Suppress("UNCHECKED_CAST")
        (BaseFrameworkApplication.frameworkComponent!!.uiModules() as MutableList<UiModule>)
            .addAll(listOf(UpdateUiModule(app), LicenceUiModule(app)))
    }

    @Test
    fun pushUrlReachesTheModuleThatHandlesIt() {
        // The link arrives as a string extra, the way a push notification hands it over.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeepLinkRouterActivity::class.java)
            .putExtra(DeepLinkRouterActivity.EXTRA_URI, "https://www.operator.example/licenses/")
        // Only create is driven, so the routing has to be done within onCreate.
        val activity = Robolectric.buildActivity(DeepLinkRouterActivity::class.java, intent).create().get()

        // Robolectric records started activities in order; the next one is the activity the router
        // opened.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LicencesActivity::class.java.name, started.component?.className)
        // The router closes itself once it has passed the link on.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webLinkDataReachesTheModuleThatHandlesIt() {
        // This time the link is the intent's data with ACTION_VIEW, the way a web link opens the
        // app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.operator.example/licenses/"))
            .setClass(ApplicationProvider.getApplicationContext(), DeepLinkRouterActivity::class.java)
        val activity = Robolectric.buildActivity(DeepLinkRouterActivity::class.java, intent).create().get()

        // Both ways of passing the link must end at the same activity.
        assertEquals(LicencesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
