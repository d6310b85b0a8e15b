package com.fensanix.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.framework
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * A test of whole-app screens under [AppTestRunner]: it opens the intents the app makes, waits for
 * the app's work, reads what is on screen, and reaches the running server's data set, which the
 * runner started in its own class loader (the sandbox only holds a second copy of its classes).
 */
abstract class AppScreenTest {

    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The running server's ServerData, called by name through [call]. */
    protected val serverData: Any by lazy {
        val runner = ClassLoader.getSystemClassLoader().loadClass(AppTestRunner::class.java.name)
        runner.getField("Companion").get(null).call("getServer")!!.call("getData")!!
    }

    protected fun Any.call(name: String, vararg args: Any?): Any? =
        javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(this, *args)

    /** The first registered UI module of type [T], as the app's callers take it. */
    protected inline fun <reified T> module(): T = framework().uiModules().filterIsInstance<T>().first()

    /** Registers [email] through the app and signs in with it. */
    protected fun signIn(email: String = "user${System.nanoTime()}@example.com"): UserRepository.User = runBlocking {
        val users = context.coreDataComponent().userRepository()
        users.register(email, "secret123", "secret123")
        (users.login(email, "secret123") as ApiResponse.Success).data.also { users.saveLogin(it) }
    }

    /** The activity of [intent], set up, with the main looper's due work run. */
    protected fun open(intent: Intent): Activity = controller(intent).get()

    /** As [open], for a test that moves the activity through its lifecycle. */
    @Suppress("UNCHECKED_CAST")
    protected fun controller(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().also { ShadowLooper.idleMainLooper() }

    /** Starts LaunchActivity (with [intent] if given) and returns the intent it started. */
    protected fun launch(intent: Intent? = null): Intent =
        awaitStarted(Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get())

    /** Accepts the terms that the first launch shows; the intent that then starts. */
    protected fun acceptTerms(): Intent {
        val terms = open(launch())
        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        return awaitStarted(terms)
    }

    /**
     * Runs the main looper, its clock advancing, until [done] holds or 10 s have passed (the
     * requests answer on other threads); whether it holds.
     */
    protected fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return done()
    }

    /** As [idleUntil], failing if [done] never holds. */
    protected fun await(done: () -> Boolean) = assertTrue("timed out", idleUntil(done))

    /** The next activity [activity] starts, waiting for its background work. */
    protected fun awaitStarted(activity: Activity): Intent {
        val shadow = shadowOf(activity)
        assertTrue("${activity.javaClass.simpleName} started no activity", idleUntil { shadow.peekNextStartedActivity() != null })
        return shadow.nextStartedActivity
    }

    /** The texts shown under [view]. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(screen: Activity) = texts(screen.window.decorView)

    /** The shown view whose text is [text], or null. */
    protected fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The row at [position] of [list], scrolled into view. */
    protected fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Where [view] lies in its window. */
    protected fun bounds(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** The window of [activity] holds [view] whole. */
    protected fun onScreen(activity: Activity, view: View?): Boolean {
        val window = activity.window.decorView
        return view != null && Rect(0, 0, window.width, window.height).contains(bounds(view))
    }

    /**
     * Each test gets a new Application, whose onCreate initializes WorkManager (once per process
     * on a device); its static instance is dropped so the next test's Application can do so.
     */
    @After
    fun dropWorkManager() {
        WorkManagerTestInitHelper.closeWorkDatabase()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
