/*
 * Builds the journey planner launcher shortcut with id "journey-planner". The target activity is
 * looked up at call time from the UI modules the framework reports. Label and icon are set before
 * that lookup, so they are present whether or not an intent gets attached.
 */
package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.framework.framework
import com.fensanix.locales.str
import com.fensanix.moose.R

class JourneyPlanShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            val shortcut = ShortcutInfo
                .Builder(context, "journey-planner")
                .setShortLabel(str(R.string.journey_planner_title))
                .setLongLabel(str(R.string.journey_planner_title))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_jp))

            // If several modules implement IJourneyPlannerUiModule, the first in uiModules() order
            // wins. If none do, the result is null.
            val journeyPlannerUiModule = framework().uiModules().filterIsInstance<IJourneyPlannerUiModule>()
                .firstOrNull()

            // Without a journey planner module the shortcut is built without an intent
            journeyPlannerUiModule?.entryClass?.let { entryClass ->
                shortcut.setIntent(
                    Intent(context, entryClass)
                        .apply {
                            // Setting an action is required by ShortcutInfo.Builder.setIntent,
                            // which rejects intents with a null action.
                            action = Intent.ACTION_VIEW
                            // NEW_TASK allows a start from the launcher, and CLEAR_TOP finishes
                            // activities above an existing instance of the entry class.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        },
                )
            }

            return shortcut.build()
        }
    }
}
