/*
 * Builds a launcher shortcut with id "timetables". Its intent targets the entry class reported by
 * a ServicesUiModule, which is newly constructed from the given context on each call rather than
 * looked up from the framework.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.locales.str
import com.fensanix.moose.R

class ServicesShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            return ShortcutInfo
                .Builder(context, "timetables")
                .setShortLabel(str(R.string.timetables_title))
                .setLongLabel(str(R.string.timetables_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_timetables))
                .setIntent(
                    Intent(
                        context,
                        ServicesUiModule(context).entryClass,
                    ).apply {
                        // ShortcutInfo.Builder.setIntent throws if the intent's action is null, so
                        // ACTION_VIEW is set.
                        action = Intent.ACTION_VIEW
                        // NEW_TASK lets the launcher start the activity outside the app's tasks,
                        // and CLEAR_TOP brings an existing instance forward.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    },
                )
                .build()
        }
    }
}
