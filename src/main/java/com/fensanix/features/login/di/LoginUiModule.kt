/*
 * Plugs the login feature into the framework. It makes the authentication activity the entry
 * point, supplies the about and drawer items, and builds intents that open that activity in login,
 * register or reset mode. Deep links under /login/ and /register/ become those intents carrying
 * credentials taken from the path, and any other path goes to the parent handler. Both tearDown
 * and logoutAndRestart log out through the repository; tearDown also wipes the cache directory,
 * and logoutAndRestart relaunches the launch activity in a cleared task.
 */
package com.fensanix.features.login.di

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.view.UserAboutItem
import com.fensanix.features.login.ui.view.UserMenuItem
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import java.io.File

open class LoginUiModule(
    context: Context,
    val userRepository: UserRepository
) :
    ILoginUiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = UserAuthenticationActivity::class.java

    override fun aboutItem(): List<AboutItem> {
        return arrayListOf(
            userAboutItem
        )
    }

    override fun navigationItem(): MenuItem? {
        // The drawer item exists only while a user is logged in; returning null leaves the drawer
        // without a user entry.
        return if (userRepository.isLoggedIn()) {
            UserMenuItem(
                userRepository,
                context.configComponent().configRepository().screenshotMode
            )
        } else {
            null
        }
    }

    override fun tearDown() {
        userRepository.logout()
        framework().frameworkPrefs().clearTesterPrompt()

        deleteRecursive(context.cacheDir)
    }

    private fun deleteRecursive(fileOrDirectory: File) {
        // Deletes depth-first, children before their directory, because File.delete fails on a
        // non-empty directory; if listFiles returns null the children are skipped and only the
        // entry itself is tried. Delete results are ignored.
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach {
                deleteRecursive(it);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Because this is a getter, each access builds a new UserAboutItem.
     */
    private val userAboutItem: AboutItem
        get() = UserAboutItem(userRepository)

    fun logoutAndRestart() {
        userRepository.logout()

        val c = framework().launchActivity()
        val intent = Intent(context, c)
        // NEW_TASK with CLEAR_TASK clears the target task before the launch activity starts;
        // NEW_TASK is also needed when context is not an Activity.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun createLoginIntent(context: Context, newTask: Boolean): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        if (newTask) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        // The extra.intent value selects the mode the authentication activity opens in, and it is
        // the main difference between the three intent builders.
        intent.putExtra("extra.intent", "intent.login")

        return intent
    }

    override fun createRegisterIntent(context: Context, newTask: Boolean): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        if (newTask) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("extra.intent", "intent.register")

        return intent
    }

    override fun createRecoveryIntent(context: Context, newTask: Boolean): Intent {
        val intent = Intent(context, UserAuthenticationActivity::class.java)
        if (newTask) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("extra.intent", "intent.reset")

        val user = userRepository.getLastUser()
        // Prefills the last user's name; when there is no last user the extra is stored as null.
        intent.putExtra("extra.username", user?.username)

        return intent
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val path = uri.path

        return when {
            path?.startsWith("/login/") == true -> {
                val segments = uri.pathSegments
                val email = segments.getOrNull(1)
                val password = segments.getOrNull(2)

                val intent = createLoginIntent(context, true).apply {
                    putExtra("extra.username", email)
                    putExtra("extra.password", password)
                    // Login runs automatically only when both credentials are present in the path.
                    putExtra("extra.perform_login", (email != null && password != null))
                    // Passes the launch activity's class name as the forward target.
                    putExtra("extra.forward_intent_class", framework().launchActivity().name)
                }

                intent
            }
            path?.startsWith("/register/") == true -> {
                val segments = uri.pathSegments
                val email = segments.getOrNull(1)
                val password = segments.getOrNull(2)

                val intent = createRegisterIntent(context, true).apply {
                    putExtra("extra.username", email)
                    putExtra("extra.password", password)
                    // Unlike the login link, the register link sets no perform flag.
                    putExtra("extra.forward_intent_class", framework().launchActivity().name)
                }

                intent
            }
            else -> super.handleDeepLink(context, uri)
        }
    }
}
