/*
 * Registers the favourites screen with the app's UI framework. It names the activity to open,
 * builds a navigation drawer entry from that same class, and turns matching deep links into the
 * feature's root intent.
 */
package com.fensanix.features.favourites.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.moose.R

class FavouritesUiModule(context: Context) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = FavouritesActivity::class.java

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        20,
        R.id.menu_favourites,
        R.string.fav_stops_title,
        R.drawable.ic_nav_favourites,
        entryClass = entryClass
    )

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val path = uri.path.orEmpty()
        // This is a prefix match, so both /favourites and /favourites/anything open the root
        // screen. A null path becomes empty and falls through to null.
        if (path.startsWith("/favourites")) return createRootIntent(context)
        return null
    }
}
