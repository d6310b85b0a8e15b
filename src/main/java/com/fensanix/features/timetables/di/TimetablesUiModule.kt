/*
 * Builds launch intents for the timetable screen and turns matching deep links into them.
 * handleDeepLink rewrites /services/{operator}/{line}/timetables paths into a network timetable
 * href and sends it through createTimetableIntent. That method adds the href, the widget flag and
 * an optional line id to the root intent. Every other link goes to the inherited handler.
 */
package com.fensanix.features.timetables.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.features.timetables.ui.activity.TimetableActivity

/**
 * Module entry point for timetables.
 */
class TimetablesUiModule(context: Context) : ITimetablesUiModule(context) {
  override val entryClass: Class<out AppCompatActivity> = TimetableActivity::class.java

  override fun createTimetableIntent(context: Context, href: String, lineId: String?, fromWidget: Boolean): Intent {
    return createRootIntent(context).apply {
      putExtra("extra.href", href)
      // Where are we being launched from? A widget or elsewhere?
      putExtra("extra.from_widget_launch", fromWidget)
      // When no line is known, the service.id extra is left out rather than stored as null.
      if (lineId != null) {
        putExtra("service.id", lineId)
      }
    }
  }

  override fun handleDeepLink(context: Context, uri: Uri): Intent? {
    val path = uri.path ?: ""
    return when {
      // Redirect /services/{operator}/{line}/timetables links to the operator line timetable.
      // E.g. /services/svc-os/L24067/timetables
      path.startsWith("/services/") && uri.pathSegments.size >= 2 -> {
        // Segment 0 is "services". A link with only an operator segment has no segment 2, so it
        // returns null here instead of reaching the parent handler.
        val operatorId = uri.pathSegments.getOrNull(1) ?: return null
        val lineId = uri.pathSegments.getOrNull(2) ?: return null
        when (uri.pathSegments.getOrNull(3)) {
          "timetables" -> {
            // /services/svc-os/L24067/timetables becomes
            // /network/operators/svc-os/lines/L24067/timetables, and L24067 is also passed as the
            // line id.
            val newTimetablePath = "/network/operators/$operatorId/lines/$lineId/timetables"
            createTimetableIntent(context, newTimetablePath, lineId)
          }
          else -> super.handleDeepLink(context, uri)
        }
      }
      else -> super.handleDeepLink(context, uri)
    }
  }

}
