/*
 * Drives the app's screens under Robolectric against the local API server that AppScreenTest
 * provides. It opens settings, signs in through a login link delivered to LaunchActivity, and
 * reads the settings list row by row to see which rows each kind of user gets. Tests that need the
 * app past its terms call acceptTerms first. The heartbeat test replaces Joda's clock, so
 * resetClock restores the system clock after every test.
 */
package com.fensanix.features.about

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.demo.ui.activity.DemoUiActivity
import com.fensanix.framework.view.PassengerEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.TimeUnit
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.start.AppScreenTest
import com.fensanix.start.AppTestRunner
import org.joda.time.DateTime
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.fensanix.framework.R as FrameworkR
import com.fensanix.moose.R as MooseR
import com.fensanix.user.R as UserR

/**
 * The settings screen (B1) and what hangs off it: the login row, the login link (F1) with the
 * server's seeded staff user, the staff heartbeat override (B10) and the UI demo gallery (B11),
 * from LaunchActivity at the default device size (text measured as drawn, for the gallery's swatches).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest : AppScreenTest() {

    @Test
    fun settingsOpensWithTheLoginRow() {
        acceptTerms()
        val settings = open(Intent(context, AboutActivity::class.java))

        val row = settings.findViewById<View>(UserR.id.about_sign_out)
        assertEquals("Log in", row.findViewById<TextView>(UserR.id.about_title).text.toString())
        // texts gathers the strings of the whole list; only these two entries are checked, in any
        // order.
        assertTrue(texts(settings.findViewById(R.id.about_list)).containsAll(listOf("Redeem voucher", "Notifications")))
    }

    @Test
    fun loginLinkSignsInTheSeededStaffUserWhoSeesTheStaffTools() {
        acceptTerms()
        // The login screen finishes once the sign-in succeeds, and await waits for that.
        val login = openLoginLink(STAFF_PASSWORD)
        await { login.isFinishing }

        // The seeded staff user holds ROLE_ADMIN, and the settings screen opened afterwards shows
        // the staff rows.
        assertTrue(context.coreDataComponent().userRepository().getLastUser()!!.roles.contains("ROLE_ADMIN"))
        val rows = rows(open(Intent(context, AboutActivity::class.java)))
        assertTrue(rows.contains(listOf("Log out of $STAFF_EMAIL")))
        // Each row is the list of its texts, so single-text rows are matched as one-element lists.
        assertTrue(rows.containsAll(listOf(listOf("Staff features"), listOf("UI demo"), listOf("Heartbeat Connection"))))
    }

    @Test
    fun aSignedInPassengerSeesNoStaffTools() {
        acceptTerms()
        // The passenger is registered on the server with only ROLE_PASSENGER and signed in by
        // saving the repository's login, not through a link.
        serverData.call("getUsers")!!.call("register", PASSENGER_EMAIL, "secret123", listOf("ROLE_PASSENGER"))
        runBlocking {
            val users = context.coreDataComponent().userRepository()
            users.saveLogin((users.login(PASSENGER_EMAIL, "secret123") as ApiResponse.Success).data)
        }

        val rows = rows(open(Intent(context, AboutActivity::class.java)))
        assertTrue(rows.contains(listOf("Log out of $PASSENGER_EMAIL")))
        // A user without the admin role gets no Staff features row.
        assertFalse(rows.contains(listOf("Staff features")))
    }

    @Test
    fun loginLinkWithAWrongPasswordShowsTheMessage() {
        acceptTerms()
        val login = openLoginLink("not-the-password")
        // A wrong password keeps the login screen open with the server's message shown, and no
        // login is saved.
        await { texts(login.window.decorView).contains("Wrong email or password") }

        assertFalse(login.isFinishing)
        assertFalse(context.coreDataComponent().userRepository().isLoggedIn())
    }

    @Test
    fun heartbeatOverrideEndsWithNow() {
        acceptTerms()
        val login = openLoginLink(STAFF_PASSWORD)
        await { login.isFinishing }
        val prefs = context.puffinComponent().heartbeatPreferences()
        val settings = open(Intent(context, AboutActivity::class.java))
        val list = settings.findViewById<RecyclerView>(R.id.about_list)
        // The row is found by its position in rows() and then bound through row() so it can be
        // clicked.
        val row = row(list, rows(settings).indexOf(listOf("Heartbeat Connection")))

        row.performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<View>(MooseR.id.left_arrow).performClick()
            findViewById<View>(MooseR.id.left_arrow).performClick()
            // Two presses of the left arrow and then done set an override; only isOverridden is
            // checked, not the chosen value.
            findViewById<View>(MooseR.id.done_button).performClick()
        }
        assertTrue(prefs.isOverridden)
        row.performClick()
        // The clock moves on between the dialog's reading of now and the row's, as a device's does.
        var millis = System.currentTimeMillis()
        // Each read of the provider returns one millisecond more than the last, so no two readings
        // of now are equal.
        DateTimeUtils.setCurrentMillisProvider { millis++ }
        ShadowDialog.getLatestDialog().findViewById<View>(MooseR.id.now_button).performClick()

        assertFalse(prefs.isOverridden)
        // Pressing now clears the override and sets lastRefreshDate within the last minute.
        assertTrue(prefs.lastRefreshDate!!.isAfter(DateTime.now().minusMinutes(1)))
    }

    @Test
    fun demoGalleryShowsReadableSwatchesOnItsFirstScreen() {
        // No acceptTerms here: DemoUiActivity is opened directly.
        val gallery = open(Intent(context, DemoUiActivity::class.java))
        val swatches = gallery.findViewById<ViewGroup>(R.id.colours_container)

        // There must be 11 swatches, each visible on screen and laid out on exactly two lines;
        // each swatch's text serves as its failure message.
        assertEquals(11, swatches.childCount)
        (0 until swatches.childCount).map { swatches.getChildAt(it) as TextView }.forEach {
            assertTrue(it.getGlobalVisibleRect(Rect()))
            assertEquals(it.text.toString(), 2, it.lineCount)
        }
    }

    @Test
    fun registeringKeepsAHiddenPasswordHiddenWhenTheScreenIsRecreated() {
        // controller gives a handle that can recreate the activity; the register intent comes from
        // the ILoginUiModule the app provides.
        val register = controller(module<ILoginUiModule>().createRegisterIntent(context))
        val password = register.get().findViewById<PassengerEditText>(UserR.id.password)
        await { password.isShown }
        password.editText.setText("secret123")
        val confirm = register.get().findViewById<PassengerEditText>(UserR.id.confirm_password)
        // Only the confirm field's toggle is asked to show its text; the password field was never
        // toggled and must stay masked.
        confirm.findViewById<TextInputLayout>(FrameworkR.id.input_container).passwordVisibilityToggleRequested(true)
        register.recreate()
        // Running the main looper for 50 ms lets the recreated activity restore its views before
        // they are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        val restored = register.get().findViewById<PassengerEditText>(UserR.id.password).editText
        assertEquals("secret123", restored.text.toString())
        // The text is restored and is still drawn through PasswordTransformationMethod, so it
        // stays hidden.
        assertTrue(restored.transformationMethod is PasswordTransformationMethod)
    }

    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    /** The login link as a link opens the app: LaunchActivity's url extra, through the deep link router. */
    private fun openLoginLink(password: String): Activity {
        // The email in the link is always the staff user's; only the password varies between
        // tests.
        val url = "https://www.operator.example/login/$STAFF_EMAIL/$password"
        // Read inside out: launch LaunchActivity with the url extra, open it, then open and return
        // the activity that awaitStarted yields as the login screen.
        return open(awaitStarted(open(launch(Intent(context, LaunchActivity::class.java).putExtra("url", url)))))
    }

    /** The texts of the settings list's rows, each bound in turn. */
    private fun rows(settings: Activity): List<List<String>> =
        settings.findViewById<RecyclerView>(R.id.about_list).let { list ->
            (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
        }

    private companion object {
        // The staff user the local API server is seeded with (README).
        const val STAFF_EMAIL = "staff@operator.example"
        const val STAFF_PASSWORD = "staff-password"
        /**
         * Not a seeded user; aSignedInPassengerSeesNoStaffTools registers it first.
         */
        const val PASSENGER_EMAIL = "rider@example.com"
    }
}
