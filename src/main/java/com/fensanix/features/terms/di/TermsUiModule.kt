/*
 * Describes how the terms feature plugs into the app. The entry is the acceptance screen, and its
 * bundle carries the launch activity's class name as the screen to forward to. The about item and
 * deep links open the terms viewer. The acceptance screen is shown only while the stored
 * preference says the terms are not yet accepted.
 */
package com.fensanix.features.terms.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.fensanix.core.feature.ITermsUiModule
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.R
import com.fensanix.locales.str
import com.fensanix.user.di.userComponent

/**
 * An implementation of [ITermsUiModule]
 */
class TermsUiModule(context: Context) : ITermsUiModule(context) {

    override val entryClass: Class<out AppCompatActivity>
        get() = TermsActivity::class.java

    /**
     * Built once when the module is constructed. It stores a class name, not an Intent, and the
     * acceptance screen turns that name back into an Intent.
     */
    override val entryBundle: Bundle? =
        bundleOf(TermsActivity.EXTRA_FORWARD to framework().launchActivity().name)

    override var order: Int = 0

    override fun aboutItem(): List<AboutItem> {
        return listOf(
            AboutItem(
                title = str(R.string.terms_and_conditions),
                onClick = {
                    context.startActivity(
                        Intent(context, ViewTermsActivity::class.java).apply {
                            // The module's context need not be an Activity, and Android requires
                            // this flag to start an activity from any other context.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                }
            )
        )
    }

    override fun shouldDisplay(): Boolean {
        return !context.userComponent().termsPreference().accepted
    }

    override fun createViewTermsIntent(context: Context, href: String, title: String?): Intent {
        return Intent(context, ViewTermsActivity::class.java).apply {
            putExtra(EXTRA_HREF, href)
            if (title != null) putExtra(EXTRA_TITLE, title)
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val link = uri.path ?: ""
        if (link.startsWith("/terms/")) {
            // Any path under /terms/ opens the viewer with the href query parameter, or an empty
            // href when the parameter is absent, and no title is set.
            return createViewTermsIntent(context, uri.getQueryParameter("href") ?: "")
        }
        // Returns null for every other path, so the caller can treat the link as not handled here.
        return null
    }

    companion object {
        const val EXTRA_HREF = "terms.href"
        const val EXTRA_TITLE = "terms.title"
    }
}
