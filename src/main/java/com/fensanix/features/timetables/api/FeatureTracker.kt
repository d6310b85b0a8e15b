package com.fensanix.features.timetables.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * Open, along with every method, so a subclass can replace it through Tracker.
 */
open class FeatureTracker {
  /**
   * Logs an event for timetables when you add a favourite line
   * @param context Context for the event
   * @param line Line that was favourited
   */
  open fun favouritedLine(context: Context, line: Line?) {
    // A null line logs nothing.
    if (line == null) return
    // All three select_content events share one event name; content_type tells them apart.
    baseTracker().logEvent("select_content", bundleOf(
      "content_type" to "Favourite line",
      "item_id" to line.id,
      "current_page" to context.title,
    ))
  }

  /**
   * Logs an event for timetables when you remove a favourite line
   *
   * @param context Context for the event
   * @param line Line that was removed from favourites
   */
  open fun removedFavouritedLine(context: Context, line: Line?) {
    // A null line logs nothing, matching favouritedLine.
    if (line == null) return
    baseTracker().logEvent("select_content", bundleOf(
      "content_type" to "Removed favourite line",
      "item_id" to line.id,
      "current_page" to context.title,
    ))
  }

  /**
   * Logs an event for timetables when tapping a service alert. The service alert could be a single one, or multiple.
   * We send :id if there is one, otherwise "multiple".
   *
   * @param context Context for the event
   * @param disruption List of disruptions, if there is one we can include the id, otherwise we send multiple
   */
  open fun tappedServiceAlert(context: Context?, disruption: List<DisruptionAlert>) {
    // Only a list of exactly one sends its id; an empty list also reports "multiple". There is no
    // null guard, so the event is logged even when context is null.
    baseTracker().logEvent("select_content", bundleOf(
      "content_type" to "Button press",
      "item_id" to "Service disruption",
      "current_page" to context.title,
      "disruption_id" to if (disruption.size == 1) disruption.first().id else "multiple",
    ))
  }

  /**
   * Logs an event for timetables when downloading a timetable pdf.
   *
   * @param context Context for the event
   * @param pdfId Id of the pdf selected, included in the events params
   * @param line Line selected, included in the events params
   */
  open fun exportTimetablePdf(context: Context, pdfId: String?, line: Line?) {
    // The event is dropped when line is null, but a null pdfId is still sent as item_id.
    if (line == null) return
    baseTracker().logEvent("pdf_download", bundleOf(
      "content_type" to "Timetable",
      "item_id" to pdfId,
      "line_id" to line.id,
      "current_page" to context.title,
    ))
  }
}
