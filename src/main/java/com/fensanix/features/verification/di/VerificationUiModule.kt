/*
 * Builds the intents that open the verification screens: the about-menu entry, a direct launch
 * carrying an optional requirement, the locations screen for a given href, this app's system
 * settings page, and deep-link routing. handleDeepLink chooses among these by the URI path suffix
 * and hands back null for paths it does not recognise.
 */
package com.fensanix.features.verification.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.core.feature.IVerificationUiModule
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.util.launch
import com.fensanix.locales.R
import com.fensanix.locales.str

class VerificationUiModule(context: Context) : IVerificationUiModule(context) {

    companion object {
        const val EXTRA_REQUIREMENT = VerificationsViewModel.EXTRA_REQUIREMENT
    }

    override val entryClass: Class<out AppCompatActivity> = VerificationActivity::class.java
    override fun aboutItem() = listOf(
        AboutItem(
            order = 1,
            title = str(R.string.verification_title),
            onClick = { view -> createVerificationIntent(view.context).launch(view.context) }
        )
    )

    override fun createVerificationIntent(
        context: Context,
        requirement: VerificationRequirement?
    ) =
        Intent(context, VerificationActivity::class.java).apply {
            // Starting an activity from a non-Activity context, such as a view's or a deep-link
            // caller's, needs this flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null requirement leaves the extra absent rather than storing null under the key.
            requirement?.let {
                putExtra(EXTRA_REQUIREMENT, it)
            }
        }

    override fun createVerificationLocationIntent(context: Context, href: String)= Intent(
        context,
        VerificationLocationsActivity::class.java
    ).apply {
        putExtra("href", href)
    }

    override fun createPermissionSettingsIntent(activity: Activity) = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        // The "package:" URI narrows the settings screen to this app's own details page.
        data = Uri.parse("package:" + activity.packageName)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? =
        when {
            // Suffix match, so "/a/verifications" routes here too; a null path fails both checks
            // and yields null.
            uri.path?.endsWith("/verifications") == true -> createRootIntent(context)
            uri.path?.endsWith("/location") == true -> {
                // A missing href parameter passes an empty string instead of null.
                createVerificationLocationIntent(context, uri.getQueryParameter("href") ?: "")
            }
            else -> null
        }

}
