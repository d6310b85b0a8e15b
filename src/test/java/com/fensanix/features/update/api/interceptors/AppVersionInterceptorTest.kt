/*
 * Checks AppVersionInterceptor by sending single requests through an OkHttp client whose last
 * interceptor answers with a chosen status and body, so no network is used. setUp installs a
 * framework component with UpdateUiModule added to its UI modules. It also clears the
 * interceptor's static launched flag, which would otherwise carry from one test to the next. A 426
 * response with a reference and a list of update links is expected to start AppUpdateActivity with
 * the Google link, and to do so only once while the flag stays set. Other statuses, and bodies
 * that are not JSON, start nothing.
 */
package com.fensanix.features.update.api.interceptors

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fensanix.R
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.features.update.ui.activity.AppUpdateActivity
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionInterceptorTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Sets the application's static context and component before call builds an interceptor.
        BaseFrameworkApplication.appContext = app
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder()
            .context(app)
            .framework(FrameworkModule())
            .build()
        // The component's uiModules list is appended to through a MutableList cast, which is
        // unchecked and hence the suppressed warning.
        @Suppress("UNCHECKED_CAST")
        (BaseFrameworkApplication.frameworkComponent!!.uiModules() as MutableList<UiModule>)
            .add(UpdateUiModule(app))
        // Resets the static flag so a launch in one test does not block the launch in the next.
        AppVersionInterceptor.hasLaunchedUpdateActivity = false
    }

    /** Sends one request through the interceptor, answered with [code] and [body]. */
    private fun call(code: Int, body: String) {
        // Interceptors run in the order added, so AppVersionInterceptor sees the response built by
        // the second one, which ends the chain without a network call.
        val client = OkHttpClient.Builder()
            .addInterceptor(AppVersionInterceptor(app, R.drawable.ic_nav_about))
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("status")
                    .body(body.toResponseBody())
                    .build()
            }
            .build()
        // The response is closed at once, since only the interceptor's side effect is checked.
        client.newCall(Request.Builder().url("https://api.operator.example/user").build()).execute().close()
    }

    @Test
    fun updateReferenceOpensTheUpdateScreenWithTheGoogleStoreUrl() {
        // The Google entry comes second, so the URL is chosen by its rel, not by its place in the
        // list.
        call(
            426,
            """{"reference":40000,"message":"Please update","update":[""" +
                """{"rel":"Other","href":"https://other.example/app"},""" +
                """{"rel":"Google","href":"https://play.example/app"}]}"""
        )

        // nextStartedActivity takes the started intent off the shadow's queue, so each read
        // consumes it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppUpdateActivity::class.java.name, started.component?.className)
        assertEquals("https://play.example/app", started.getStringExtra("forced_update_url"))
        assertEquals(true, AppVersionInterceptor.hasLaunchedUpdateActivity)
    }

    @Test
    fun updateScreenOpensOnlyOnceUntilItIsShown() {
        val body = """{"reference":40000,"update":[{"rel":"Google","href":"https://play.example/app"}]}"""
        call(426, body)
        // Drains the first launch so the check below sees only what the second call started.
        shadowOf(app).nextStartedActivity
        call(426, body)

        // The flag stays set because no update screen was shown, so the second 426 starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun otherErrorsOpenNothing() {
        call(400, """{"reference":10001,"message":"Bad request"}""")
        // A 500 with a body that is not JSON must neither throw out of the call nor start an
        // activity.
        call(500, "not json")

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
