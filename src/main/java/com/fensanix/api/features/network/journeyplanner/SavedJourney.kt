package com.fensanix.api.features.network.journeyplanner

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A user saved journey plan.
 *
 * The saved journey keeps both the journey locations as coordinates and their labels
 * in the query of the href.
 *
 * Equality is based on the href, so labels count as well as locations.
 */
data class SavedJourney(
  var href: String = ""
) : Parcelable {

  /**
   * This makes equality ignore parameter order and unknown parameters, so
   * "?x=1&origin_label=A&destination_label=B" becomes "?destination_label=B&origin_label=A". It
   * runs only on construction; assigning href directly keeps the string as given.
   */
  init {
    val uri = Uri.parse(href)

    val queryPos = href.indexOf('?')
    // Rebuild the query keeping only the known journey parameters, sorted by name
    if (queryPos > -1 && uri.isHierarchical) {
      // Everything from '?' on is dropped, including any fragment. Missing or blank parameters are
      // not re-added.
      href = Uri.parse(href.removeRange(queryPos, href.length))
        .setQuery("origin_label", uri.getQueryParameter("origin_label"))
        .setQuery("destination_label", uri.getQueryParameter("destination_label"))
        .setQuery("destination", uri.getQueryParameter("destination"))
        .setQuery("origin", uri.getQueryParameter("origin"))
        .toString()
    }
  }

  var fromName: String
    get() = Uri.parse(href).takeIf { it.isHierarchical }
      ?.getQueryParameter("origin_label") ?: ""
    set(value) {
      href = Uri.parse(href).setQuery("origin_label", value).toString()
    }

  var toName: String
    get() = Uri.parse(href).takeIf { it.isHierarchical }
      ?.getQueryParameter("destination_label") ?: ""
    set(value) {
      href = Uri.parse(href).setQuery("destination_label", value).toString()
    }

  // Parsed from a "lat,lng" query value; null when either part is not a number
  var destination: LatLng?
    get() = (Uri.parse(href).takeIf { it.isHierarchical }
      ?.getQueryParameter("destination") ?: "0,0").split(",").let { ll ->
        val lat = ll.getOrNull(0)?.toDoubleOrNull()
        val lng = ll.getOrNull(1)?.toDoubleOrNull()
        // A missing parameter or non-hierarchical href reads as "0,0" and yields LatLng(0.0, 0.0),
        // not null, so setting null reads back as (0,0).
        if (lat == null || lng == null) null else LatLng(lat, lng)
      }
    set(value) {
      // Stored with Double.toString, e.g. "51.5,-0.1". Null removes the parameter.
      href = Uri.parse(href).setQuery(
        "destination",
        if (value != null) "${value.latitude},${value.longitude}" else null
      )
        .toString()
    }

  // Parsed from a "lat,lng" query value; null when either part is not a number
  var origin: LatLng?
    get() = (Uri.parse(href).takeIf { it.isHierarchical }
      ?.getQueryParameter("origin") ?: "0,0").split(",").let { ll ->
        val lat = ll.getOrNull(0)?.toDoubleOrNull()
        val lng = ll.getOrNull(1)?.toDoubleOrNull()
        // A missing parameter reads as (0,0), not null, as with destination.
        if (lat == null || lng == null) null else LatLng(lat, lng)
      }
    set(value) {
      href = Uri.parse(href).setQuery(
        "origin",
        if (value != null) "${value.latitude},${value.longitude}" else null
      )
        .toString()
    }

  /**
   * Returns a copy with query parameter [k] set to [v], or removed when [v] is blank,
   * with all query parameters sorted by name. Non-hierarchical URIs are returned unchanged.
   */
  private fun Uri.setQuery(k: String, v: String?): Uri {
    if (isHierarchical) {
      // getQueryParameter returns the first value, so repeated names collapse to one.
      val params = queryParameterNames.associateWithTo(sortedMapOf<String, String?>()) { getQueryParameter(it) }
      params.remove(k)
      // A null or blank value removes the parameter.
      if (!v.isNullOrBlank()) {
        params[k] = v
      }
      return buildUpon().clearQuery().apply {
        params.toSortedMap().forEach { p -> appendQueryParameter(p.key, p.value) }
      }.build()
    } else {
      return this
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.href)
  }

  class Creator : Parcelable.Creator<SavedJourney> {
    override fun createFromParcel(source: Parcel): SavedJourney {
      // Only href is parcelled, and the constructor re-runs normalization. A null string throws.
      return SavedJourney(source.readString()!!)
    }

    override fun newArray(size: Int): Array<SavedJourney?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavedJourney> = Creator()
  }
}
