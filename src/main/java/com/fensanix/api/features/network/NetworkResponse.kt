/*
 * Wraps the links object found under _links in a network response and makes it Parcelable by
 * delegating straight to NetworkLinks, which writes its fields inline with no class header, so the
 * reading side must call NetworkLinks.CREATOR to match.
 */
package com.fensanix.api.features.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkResponse(
  @Json(name = "_links")
  var links: NetworkLinks = NetworkLinks()
) : Parcelable {
  constructor(parcel: Parcel) : this(
      NetworkLinks.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    this.links.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NetworkResponse> {
    override fun createFromParcel(parcel: Parcel): NetworkResponse {
      return NetworkResponse(parcel)
    }

    override fun newArray(size: Int): Array<NetworkResponse?> {
      return arrayOfNulls(size)
    }
  }
}
