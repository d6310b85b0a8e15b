package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.LinkedHal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimetableAssetsApiLinks() : LinkedHal<TimetableAssetLinks>(), Parcelable {
  /**
   * The single int read here must match the one writeToParcel writes, so the parcel position stays
   * aligned for whatever is read after this object.
   */
  private constructor(parcel: Parcel) : this() {
    // this is an empty parcel implementation so we can return one to the
    // Android Creator interface; it doesn't carry any data
    parcel.readInt()
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(output: Parcel, flags: Int) {
    // this is an empty parcel implementation so we can return one to the
    // Android Creator interface; it doesn't carry any data
    output.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TimetableAssetsApiLinks> {
      override fun createFromParcel(parcel: Parcel): TimetableAssetsApiLinks {
        return TimetableAssetsApiLinks(parcel)
      }

      override fun newArray(size: Int): Array<TimetableAssetsApiLinks?> {
        return arrayOfNulls(size)
      }
    }
  }
}
