/*
 * Describes the operator of a journey leg, with empty defaults for every member so JSON may omit
 * any of them. It is made Parcelable by writing the fields in a fixed order that Creator reads
 * back in the same order.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegOperator(
    @Json(name = "id")
    var id: String = "",
    @Json(name = "code")
    var code: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "attributes")
    var attributes: Map<String, String?> = emptyMap(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.code)
        dest.writeString(this.name)
        // The count goes first so createFromParcel knows how many key and value pairs follow;
        // values may be null.
        dest.writeInt(this.attributes.size)
        this.attributes.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<LegOperator> {
        override fun createFromParcel(parcel: Parcel): LegOperator {
            val id = parcel.readString()!!
            val code = parcel.readString()!!
            val name = parcel.readString()!!
            val size = parcel.readInt()
            // Presized to the stored count. Keys are read as nullable strings, and the map is cast
            // to non-null keys on return.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return LegOperator(id, code, name, map as Map<String, String?>)
        }

        override fun newArray(size: Int): Array<LegOperator?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegOperator> = Creator()
    }
}
