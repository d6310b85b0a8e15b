/*
 * Registers the permits feature with the UI framework: PermitsActivity as entry screen, one about
 * item that opens it, and deep-link routing for permit paths.
 */
package com.fensanix.features.permits.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.permits.ui.activity.PermitsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.R
import com.fensanix.locales.str

class PermitsUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = PermitsActivity::class.java

    override fun aboutItem() = listOf(
        AboutItem(
            title = str(R.string.permit_settings_title),
            onClick = {
                val intent = Intent(it.context, entryClass)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        )
    )

    override fun handleDeepLink(context: Context, uri: Uri): Intent? = when {
        // A path such as /permits/42 opens the root intent; /permits without the trailing slash,
        // or a null path, gives null.
        uri.path?.startsWith("/permits/") == true -> createRootIntent(context)
        else -> null
    }
}
