/*
 * Sends analytics for the departure board. Each method logs a select_content event through
 * baseTracker(), with a bundle naming the content type and giving the current page title read from
 * the context. The class and its methods are open so they can be overridden. Events that need a
 * stop are skipped when the stop is null.
 */
package com.fensanix.features.departureboard.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {
  open fun stopFavourited(context: Context, stop: Stop?) {
    // A null stop logs nothing.
    stop ?: return

    baseTracker().logEvent("select_content", bundleOf(
        "content_type" to "Favourite stop",
        "item_id" to stop.atcoCode,
        "stop_name" to stop.commonName,
        "current_page" to context.title
    ))
  }

  open fun stopUnFavourited(context: Context, stop: Stop?) {
    stop ?: return

    baseTracker().logEvent("select_content", bundleOf(
        "content_type" to "Removed favourite stop",
        "item_id" to stop.atcoCode,
        "stop_name" to stop.commonName,
        "current_page" to context.title
    ))
  }

  /**
   * Both "from" and "to" locations are tracked in the same event.
   */
  open fun tappedJourneySearch(context: Context, from: String, to: String, favourite: Boolean) {
    baseTracker().logEvent("select_content", bundleOf(
        "content_type" to "Journey plan",
        "from_location" to from,
        "to_location" to to,
        "from_favourite" to favourite,
        "current_page" to context.title
    ))
  }

  open fun tappedDepartureInfo(context: Context, stop: Stop?) {
    stop ?: return

    // Unlike the favourite events, item_id here carries the stop name, and the ATCO code goes
    // under stop_atco.
    baseTracker().logEvent("select_content", bundleOf(
        "content_type" to "Departure board info",
        "item_id" to stop.commonName,
        "current_page" to context.title,
        "stop_atco" to stop.atcoCode
    ))
  }
}
