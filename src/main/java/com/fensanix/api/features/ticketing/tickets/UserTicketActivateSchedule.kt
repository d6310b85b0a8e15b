/*
 * Holds an optional schedule description that Moshi maps from the `description` key. In its parcel
 * form it is just that single nullable string, written and read back in one step, so a missing
 * description stays null on both sides.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTicketActivateSchedule(
    @Json(name = "description")
    var description: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<UserTicketActivateSchedule> {
    /**
     * The single read matches the single `writeString`, and it returns null when null was written.
     */
    override fun createFromParcel(p: Parcel) = UserTicketActivateSchedule(p.readString())

    override fun newArray(size: Int) = arrayOfNulls<UserTicketActivateSchedule>(size)
  }

  companion object {
    @JvmField
    val CREATOR : Parcelable.Creator<UserTicketActivateSchedule> = Creator()
  }
}
