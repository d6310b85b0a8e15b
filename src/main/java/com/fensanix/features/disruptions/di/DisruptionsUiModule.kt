/*
 * Builds the Intents that open DisruptionsActivity: a bare entry intent, a detail intent for one
 * disruption id, or a list intent carrying several disruptions with an optional stop or line
 * context. Each one sets FLAG_ACTIVITY_SINGLE_TOP. Deep links are matched by path prefix and
 * turned into a detail intent when an id segment is present, or into the entry intent when it is
 * not. The companion's extra keys form the contract that the activity's routing reads back, and
 * the class also supplies the drawer menu entry.
 */
package com.fensanix.features.disruptions.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.disruptions.JDisruption
import com.fensanix.api.features.network.disruptions.asDisruption
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.api.features.network.services.asLine
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.moose.R
import javax.inject.Inject

class DisruptionsUiModule @Inject constructor(
    context: Context
) : UiModule(context) {
    companion object {
        /**
         * Holds the disruption id as a String, and its presence alone sends the activity to the
         * detail screen.
         */
        const val EXTRA_DISRUPTION = "extra.disruption.id"
        /**
         * Holds an ArrayList of parcelable DisruptionAlert items, and its presence sends the
         * activity to the filtered list.
         */
        const val EXTRA_DISRUPTIONS = "extra.disruptions"

        /**
         * These context extras are written only when a caller passes fromStop or fromLines.
         */
        const val EXTRA_CONTEXT_STOP = "extra.context.stop"
        const val EXTRA_CONTEXT_LINES = "extra.context.lines"
    }

    override val entryClass: Class<out AppCompatActivity> = DisruptionsActivity::class.java

    override fun navigationItem(): MenuItem {
        return FeatureMenuItem(
            order = 30,
            itemId = R.id.menu_disruptions,
            title = R.string.disruptions_title,
            iconRes = R.drawable.ic_nav_planned_disruptions,
            entryClass = entryClass
        )
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
         return when {
            // For example, "/disruptions/abc" has the segments ["disruptions", "abc"], so the id
            // is "abc"; a bare "/disruptions" has no second segment and opens the plain list.
            uri.path?.startsWith("/disruptions") ?: false -> {
                val disruptionId = uri.pathSegments.getOrNull(1) ?: return createDisruptionsIntent(context)
                createViewDisruptionIntent(context, disruptionId)
            }
            // For example, "/app/view-service-update/42" has the segments ["app",
            // "view-service-update", "42"], so index 2 gives the id "42".
            uri.path?.startsWith("/app/view-service-update/") ?: false -> {
                val disruptionId = uri.pathSegments.getOrNull(2) ?: return createDisruptionsIntent(context)
                createViewDisruptionIntent(context, disruptionId)
            }
            else -> null
        }
    }

    fun createDisruptionsIntent(context: Context): Intent {
        val intent = Intent(context, entryClass)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return intent
    }

    fun createViewDisruptionIntent(
        context: Context,
        id: String
    ): Intent {
        val intent = createDisruptionsIntent(context)
        intent.putExtra(EXTRA_DISRUPTION, id)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return intent
    }

    fun createViewDisruptionsIntent(
        context: Context,
        disruptions: List<JDisruption>,
        lines: List<JServiceListItem>
    ): Intent {
        // With exactly one disruption this goes straight to the detail view; otherwise the API
        // types are mapped to DisruptionAlert and Line and passed to the overload below. An empty
        // list therefore still produces a list intent, holding an empty ArrayList.
        return if (disruptions.size == 1) {
            createViewDisruptionIntent(context, disruptions.first().id!!)
        } else {
            createViewDisruptionsIntent(
                context,
                disruptions.map { it.asDisruption() },
                fromLines = lines.map { it.asLine() }
            )
        }
    }

    fun createViewDisruptionsIntent(
        context: Context,
        disruptions: List<DisruptionAlert>,
        fromStop: Stop? = null,
        fromLines: List<Line>? = null
    ): Intent {
        if (disruptions.size == 1) {
            // Shortcut - go directly to the detail view
            return createViewDisruptionIntent(context, disruptions.first().id)
        }

        val intent = createDisruptionsIntent(context)
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type.
        intent.putParcelableArrayListExtra(EXTRA_DISRUPTIONS, ArrayList(disruptions))
        if (fromStop != null) {
            intent.putExtra(EXTRA_CONTEXT_STOP, fromStop)
        }

        if (fromLines != null) {
            intent.putParcelableArrayListExtra(EXTRA_CONTEXT_LINES, ArrayList(fromLines))
        }

        // Assigning flags replaces any flags set earlier rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        return intent
    }
}
