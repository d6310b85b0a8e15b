/*
 * Carries the resources embedded in a leg: its operator, destination stop and disruption alerts,
 * each of which may be null. When parcelled, each one is written as a presence flag followed by
 * the object's own parcel data, and CREATOR reads that sequence back in the same order.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegEmbeds(
        @Json(name = "transmodel:operator") var operator: LegOperator? = null,
        @Json(name = "destination") var destination: Stop? = null,
        @Json(name = "alerts") var alerts: List<DisruptionAlert>? = null
) : Embeds(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (operator == null) {
                writeInt(0)
            } else {
                writeInt(1)
                operator!!.writeToParcel(this, flags)
            }
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination!!.writeToParcel(this, flags)
            }
            // Alerts get a presence flag and then a count, so null and empty lists stay distinct:
            // null writes 0, while an empty list writes 1 then 0.
            if (alerts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(alerts!!.size)
                alerts!!.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegEmbeds> = object : Parcelable.Creator<LegEmbeds> {
            override fun createFromParcel(source: Parcel): LegEmbeds {
                with(source) {
                    // Each readInt consumes the flag written for that field. Reading a nested
                    // object when its flag was 0 would misalign everything after it, including the
                    // links that Leg writes next.
                    return LegEmbeds(
                            operator = if (readInt() == 0) null else LegOperator.CREATOR.createFromParcel(this),
                            destination = if (readInt() == 0) null else Stop.CREATOR.createFromParcel(this),
                            alerts = if (readInt() == 0) null else List(readInt()) { DisruptionAlert.CREATOR.createFromParcel(this) })
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<LegEmbeds>(size)
        }
    }
}
