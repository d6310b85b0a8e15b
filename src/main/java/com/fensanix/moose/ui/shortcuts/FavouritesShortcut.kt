/*
 * Builds the launcher shortcut with id "favourites" that opens FavouritesActivity, using the
 * favourite stops title as both short and long label. The caller receives the finished
 * ShortcutInfo and publishes it.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.favourites.ui.activity.FavouritesActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class FavouritesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            return ShortcutInfo
                .Builder(context, "favourites")
                .setShortLabel(str(R.string.fav_stops_title))
                .setLongLabel(str(R.string.fav_stops_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_favourites))
                .setIntent(
                    Intent(context, FavouritesActivity::class.java)
                        .apply {
                            // ShortcutInfo.Builder.setIntent rejects an intent with a null action,
                            // so an action is set even though the target class is explicit.
                            action = Intent.ACTION_VIEW
                            // NEW_TASK is needed because the launcher starts the activity from
                            // outside any task of this app. CLEAR_TOP reuses an existing instance
                            // by finishing the activities above it.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                )
                .build()
        }
    }
}
