/*
 * Models a transit line that Moshi builds from JSON, where underscore-prefixed fields hold
 * optional server values and derived properties supply fallbacks. It is also Parcelable: the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Nested
 * embeds and links use their own parcel code, and a nullable Int is sent as a presence flag plus
 * value.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Line(
    @Json(name = "id") var id: String = "",
    @Json(name = "name") var shortName: String = "",
    @Json(name = "title") var _title: String? = null,
    @Json(name = "description") var description: String = "",
    @Json(name = "detail") var detail: String? = null,
    @Json(name = "colors") var colors: Colours = Colours(),
    @Json(name = "mode") var mode: TransportMode = TransportMode.Bus,
    @Json(name = "weighting") var _weighting: Int? = null,
    @Json(name = "_embedded") var embeds: LineEmbeds = LineEmbeds(),
    @Json(name = "_links") var links: LineLinks = LineLinks(),
    @Json(name = "href") var _href: String = "",
    @Json(name = "operator") var _operator: String? = null,
) : Parcelable {
    /**
     * Initialised once at construction, so later changes to _title or shortName do not update it.
     */
    val longName = _title ?: shortName
    /**
     * A missing weighting becomes Int.MAX_VALUE, e.g. null gives 2147483647; it is also fixed at
     * construction.
     */
    val weighting = _weighting ?: Int.MAX_VALUE
    val href: String
        get() {
            // Recomputed on each access: an empty _href falls back to the self link's href.
            return _href.ifEmpty { links.self.href }
        }
    val operator : String
    get() {
        // Tries the raw operator, then the embedded operator's code, then an empty string.
        return _operator ?: embeds.operator?.code ?: ""
    }

    val operatorName : String?
        get() {
            // A brand whose display flags hide the operator name suppresses it entirely.
            if (embeds.brand != null && ! embeds.brand!!.showOperatorName()) return null
            val oName = embeds.operator?.name
            // An empty name is treated the same as a missing one.
            return if (oName.isNullOrEmpty()) {
                null
            } else {
                oName
            }
        }

    /**
     * Reads mirror writeToParcel's order; each !! throws if a non-null field came back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(Line::class.java.classLoader)!!,
        enumValueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        LineEmbeds.CREATOR.createFromParcel(parcel),
        LineLinks.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shortName)
        parcel.writeString(_title)
        parcel.writeString(description)
        parcel.writeString(detail)
        parcel.writeParcelable(colors, flags)
        parcel.writeString(mode.name)
        // Presence flag followed by the value when set
        val weightingValue = _weighting
        if (weightingValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weightingValue)
        }
        embeds.writeToParcel(parcel, flags)
        links.writeToParcel(parcel, flags)
        parcel.writeString(_href)
        parcel.writeString(_operator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Line> {
            override fun createFromParcel(parcel: Parcel): Line {
                return Line(parcel)
            }

            override fun newArray(size: Int): Array<Line?> {
                return arrayOfNulls(size)
            }
        }
    }
}
