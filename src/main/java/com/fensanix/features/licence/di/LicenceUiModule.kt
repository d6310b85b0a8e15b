/*
 * Plugs the licences screen into the app's UI module system by naming LicencesActivity as its
 * entry screen, adding one About entry that starts it, and turning deep links whose path begins
 * with "/licenses/" into an intent for it while passing every other link to the base module.
 */
package com.fensanix.features.licence.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.fensanix.features.licence.ui.activity.LicencesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.str

class LicenceUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity>
        get() = LicencesActivity::class.java

    override fun aboutItem(): List<AboutItem> {
        return listOf(
            AboutItem(order = 1, title = str(id = R.string.licences_title), onClick = {
                Intent(context, entryClass).apply {
                    // The launch goes through a plain Context rather than an activity, which
                    // Android only allows with FLAG_ACTIVITY_NEW_TASK set.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also { context.startActivity(it) }
            })
        )
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        return when {
            // Only the path is checked, so any scheme or host matches, and a null path falls
            // through to the base handler.
            uri.path?.startsWith("/licenses/") == true -> Intent(context, entryClass).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            else -> super.handleDeepLink(context, uri)
        }
    }
}
