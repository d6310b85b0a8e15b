/*
 * Watches every response for a 401 and, unless the request is on the ignore list, logs the user
 * out. It tears down all UI modules, queues a logout prompt in the framework prefs, and asks the
 * first LoginUiModule to log out and restart. The response is returned to the caller in every
 * case.
 */
package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.framework.framework
import kotlinx.collections.immutable.toImmutableList
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OAuthInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return checkInvalidToken(
            request,
            chain.proceed(request),
        )
    }

    private fun checkInvalidToken(request: Request, response: Response): Response {
        val path = request.url.encodedPath
        val method = request.method
        // Methods match case-insensitively and paths by substring, so a POST to "/oauth2/token" or
        // a PATCH to "/users/current/profile" is ignored.
        val ignore = ignoreRequests.any { (requestMethod, requestPath) ->
            method.equals(requestMethod, true) && path.contains(requestPath)
        }

        if (response.code == 401 && !ignore) {
            // tear down all UI modules
            for (uiModule in framework().uiModules().toImmutableList()) {
                uiModule.tearDown()
            }
            framework().frameworkPrefs().addLogoutPrompt()
            // If no LoginUiModule is registered, the ?. call skips the restart, and only the
            // teardown and the prompt take effect.
            framework()
                .uiModules()
                .filterIsInstance<LoginUiModule>()
                .firstOrNull()
                ?.logoutAndRestart()
        }
        return response
    }

    // these requests won't automatically log out
    private val ignoreRequests = arrayOf(
        "DELETE" to "/users/current",
        "PATCH" to "/users/current",
        "POST" to "/oauth2/",
    )
}
