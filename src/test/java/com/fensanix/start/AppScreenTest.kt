package com.fensanix.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.data.repository.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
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

    /** Registers [email] through the app and signs in with it. */
    protected fun signIn(email: String): UserRepository.User = runBlocking {
        val users = context.coreDataComponent().userRepository()
        users.register(email, "secret123", "secret123")
        (users.login(email, "secret123") as ApiResponse.Success).data.also { users.saveLogin(it) }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** Runs the main looper, its clock advancing, until [done] holds (failing after 10 s). */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** The shown view whose text is [text], or null. */
    protected fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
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
     * Each test gets a new Application, whose onCreate initializes WorkManager; its static
     * instance is dropped so the next test's Application can do so.
     */
    @After
    fun dropWorkManager() {
        WorkManagerTestInitHelper.closeWorkDatabase()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
