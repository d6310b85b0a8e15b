/*
 * Adds account features to the UI module: an about-screen entry for account details, shown only
 * while a user is logged in, and deep-link handling for paths under /user-account/. Both features
 * use createRootIntent, and AccountActivity is the entry class.
 */
package com.fensanix.features.account.di

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.str
import com.fensanix.user.R

open class AccountUiModule(context: Context, val userRepository: UserRepository) : UiModule(context) {

    /**
     * Returns an empty list when logged out, so the about screen shows no account row.
     */
    override fun aboutItem(): List<AboutItem> =
        if (userRepository.isLoggedIn())
            arrayListOf(
                AboutItem(
                    R.id.about_account_details,
                    title = R.string.account_details_title.str(),
                    onClick = { view ->
                        view.context.startActivity(createRootIntent(view.context))
                    }
                )
            )
        else ArrayList()

    override fun handleDeepLink(context: Context, uri: Uri): Intent? = when {
        // A null path becomes empty and does not match; any path outside the prefix returns null.
        uri.path.orEmpty().startsWith("/user-account/") -> createRootIntent(context)
        else -> null
    }

    override val entryClass: Class<out AppCompatActivity> = AccountActivity::class.java
}
