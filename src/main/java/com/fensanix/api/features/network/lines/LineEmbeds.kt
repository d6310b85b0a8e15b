/*
 * Groups the operator, brand, alerts and changes embedded with a line, filled from JSON and
 * written to or rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * visit the four fields in the same order. This is because the parcel holds only a flat run of
 * values: for each field an int of 0 for null or 1 for present, then, for lists, an int size
 * followed by each element.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

/**
 * Embeds for the [Line]
 *
 * @param operator [LineOperator] to which this line belongs
 * @param brand [LineBrand] for the line
 * @param alerts a List of [DisruptionAlert] for the line
 * @param changes a List of [NetworkChange] for the line
 */
@JsonClass(generateAdapter = true)
data class LineEmbeds(

    @Json(name = "transmodel:operator")
    var operator: LineOperator? = null,

    @Json(name = "brand")
    var brand: LineBrand? = null,

    @Json(name = "alerts")
    var alerts: List<DisruptionAlert>? = null,

    @Json(name = "changes")
    var changes: List<NetworkChange>? = null

) : Embeds() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Operator and brand are written inline through their own writeToParcel rather than
        // writeParcelable. The reader therefore calls each type's CREATOR directly and no class
        // name is stored.
        if (operator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            operator!!.writeToParcel(dest, flags)
        }

        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand!!.writeToParcel(dest, flags)
        }

        if (alerts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Two alerts write 1, 2 and then both alerts. An empty list writes 1, 0 and is read
            // back as an empty list, not null.
            dest.writeInt(alerts!!.size)
            alerts!!.onEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (changes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(changes!!.size)
            changes!!.onEach {
                it.writeToParcel(dest, flags)
            }
        }

    }

    class Creator : Parcelable.Creator<LineEmbeds> {
        override fun createFromParcel(parcel: Parcel): LineEmbeds {
            return LineEmbeds(
                operator = if (parcel.readInt() == 0) {
                    null
                } else {
                    LineOperator.CREATOR.createFromParcel(parcel)
                },
                brand = if (parcel.readInt() == 0) {
                    null
                } else {
                    LineBrand.CREATOR.createFromParcel(parcel)
                },
                alerts = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size written before the elements sets both the ArrayList capacity and
                    // how many elements are read.
                    val size = parcel.readInt()
                    ArrayList<DisruptionAlert>(size).apply {
                        repeat(size) {
                            add(DisruptionAlert.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                changes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<NetworkChange>(size).apply {
                        repeat(size) {
                            add(NetworkChange.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LineEmbeds?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LineEmbeds> = Creator()
    }
}
