/*
 * Plugs the subscriptions feature into the app's UI module system by naming SubscriptionsActivity
 * as its entry screen. Deep links whose path starts with "/subscriptions/" open the module's root
 * intent, and other links return null. It also adds one about-menu entry that launches the same
 * activity.
 */
package com.fensanix.features.subscriptions.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.R
import com.fensanix.locales.str

class SubscriptionsUiModule(context: Context): UiModule(context) {
    override val entryClass: Class<out AppCompatActivity>
        get() = SubscriptionsActivity::class.java

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // A null path becomes an empty string and so does not match. For example,
        // "/subscriptions/abc" matches, but "/subscriptions" without the trailing slash does not.
        return if (uri.path.orEmpty().startsWith("/subscriptions/")) {
            createRootIntent(context)
        } else {
            null
        }
    }

    override fun aboutItem(): List<AboutItem> {
        return listOf(
            AboutItem(
                title = str(R.string.subscriptions_title),
                onClick = {
                    val intent = Intent(it.context, entryClass)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            )
        )
    }
}
