/*
 * Builds a launcher shortcut with id "timetables" that opens ServicesActivity directly. It uses
 * the timetables title for both labels and the timetables drawable as its icon.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class TimetablesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            return ShortcutInfo
                .Builder(context, "timetables")
                .setShortLabel(str(R.string.timetables_title))
                .setLongLabel(str(R.string.timetables_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_timetables))
                .setIntent(
                    Intent(context, ServicesActivity::class.java)
                        .apply {
                            // An action is mandatory for a shortcut intent;
                            // ShortcutInfo.Builder.setIntent throws on a null action.
                            action = Intent.ACTION_VIEW
                            // NEW_TASK is required when starting from the launcher, and CLEAR_TOP
                            // finishes activities stacked above an existing ServicesActivity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        },
                )
                .build()
        }
    }
}
