/*
 * Checks the active-travel dialog's two buttons under Robolectric, with a small application that
 * builds only the config graph the dialog reads its website address from. Each test shows the
 * dialog in the operator theme and clicks one button. It then drains the main looper and reads the
 * shadow application's queue of started activities. The positive button must start an ACTION_VIEW
 * intent for the active-travel page. The negative button must dismiss the dialog and start
 * nothing.
 */
package com.fensanix.moose.ui.dialog

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.di.ConfigComponent
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.ConfigModuleProvider
import com.fensanix.config.di.DaggerConfigComponent
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.locales.AppLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The active-travel info dialog (walking and cycling, from the explore bike and station sheets):
 * "more info" opens the operator's active-travel web page, "close" just dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ActiveTravelDialogTest.TestApp::class)
class ActiveTravelDialogTest {

    /** Holds only the config graph, which the dialog reads the website address from. */
    class TestApp : Application(), ConfigModuleProvider {
        override var configModule: ConfigModule = ConfigModule(this)
        /**
         * Stays null until onCreate calls initConfigComponent, so the graph exists only once the
         * application has been created.
         */
        override var configComponent: ConfigComponent? = null

        override fun onCreate() {
            super.onCreate()
            // The static context and the locale provider are overwritten by each test's new
            // application before the graph is built, so nothing from an earlier test's application
            // is read.
            BaseFrameworkApplication.appContext = this
            AppLocale.localeProvider = ContextLocaleProvider(this)
            initConfigComponent()
        }

        override fun initConfigComponent() {
            configComponent = DaggerConfigComponent.builder().context(this).config(configModule).build()
        }
    }

    private val app: TestApp = ApplicationProvider.getApplicationContext()

    /**
     * The theme wrapper gives the dialog the operator style rather than whatever the bare
     * application context carries. show() runs before returning because the buttons the tests
     * fetch are read from the shown dialog.
     */
    private fun showDialog(): ActiveTravelDialog =
        ActiveTravelDialog(ContextThemeWrapper(app, com.fensanix.R.style.Theme_Operator)).also { it.show() }

    @Test
    fun moreInfoOpensTheActiveTravelPage() {
        val dialog = showDialog()
        assertEquals(
            app.getString(com.fensanix.R.string.bike_share_more_info),
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString()
        )

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted, so the started intent is recorded before it is read.
        ShadowLooper.idleMainLooper()

        // nextStartedActivity removes and returns the oldest recorded intent, or null when none
        // was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The bundled config's websiteUrl with the page's path
        assertEquals("https://www.operator.example/active-travel", started.dataString)
    }

    @Test
    fun closeDismissesWithoutOpeningAnything() {
        val dialog = showDialog()
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isShowing)
        // Null here means the close button started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
