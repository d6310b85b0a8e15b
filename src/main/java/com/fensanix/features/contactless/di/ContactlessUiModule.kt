/*
 * Registers the contactless feature with the app's UI framework. It names ContactlessActivity as
 * the entry screen, whose default extras set defaultSourceCharges to false. It builds the
 * navigation drawer item from that entry class and bundle, and it maps matching deep links to a
 * root intent. navigateCharges moves an already running activity to the charges destination.
 */
package com.fensanix.features.contactless.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.fensanix.features.contactless.ui.activity.ContactlessActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.puffin.R
import javax.inject.Inject

class ContactlessUiModule
@Inject
constructor(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = ContactlessActivity::class.java
    override val entryBundle: Bundle = bundleOf("defaultSourceCharges" to false)

    override fun navigationItem(): MenuItem =
        FeatureMenuItem(
            15,
            itemId = R.id.menu_contactless,
            iconRes = R.drawable.ic_nav_contactless,
            title = R.string.contactless_title,
            entryClass = entryClass,
            defaultArgs = entryBundle
        )

    override fun handleDeepLink(context: Context, uri: Uri): Intent? = when {
        // A null path becomes an empty string and falls through to null. For example,
        // "/contactless/charges" matches, but "/contactless" without the trailing slash does not.
        uri.path.orEmpty().startsWith("/contactless/") ->
            createRootIntent(context = context)
        else -> null
    }

    fun navigateCharges(baseActivity: BaseActivity) {
        // The activity must host nav_host_fragment with chargesFragment in its graph; otherwise
        // the navigation library throws.
        baseActivity.findNavController(R.id.nav_host_fragment).navigate(R.id.chargesFragment)
    }
}
