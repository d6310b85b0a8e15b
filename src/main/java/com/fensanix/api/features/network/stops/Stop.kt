/*
 * Holds a stop read from JSON by a Moshi-generated adapter, exposes a resolved href and a joined
 * locality summary, and writes itself to an Android Parcel. Creator reads fields back in exactly
 * the order writeToParcel writes them, storing enums by name and delegating links to StopLinks, so
 * the two methods must change together.
 */
package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
data class Stop(

    @Json(name = "commonName") var commonName: String = "",
    @Json(name = "localityName") var localityName: String? = null,
    @Json(name = "parentLocalityName") var parentLocalityName: String? = null,
    @Json(name = "street") var street: String? = null,
    @Json(name = "stopType") var stopType: TransportMode = TransportMode.Bus,
    @Json(name = "indicator") var indicator: String? = null,
    @Json(name = "bearing") var bearing: Bearing = Bearing.NotSet,
    @Json(name = "atcoCode") var atcoCode: String = "",
    @Json(name = "_links") var links: StopLinks = StopLinks(),
    @Json(name = "location") var location: Point? = null,
    @Json(name = "href") var _href: String = ""

) : Parcelable {

    /**
     * An empty _href, its default, falls back to the self link's href.
     */
    val href
        get() = if (_href.isEmpty()) {
            links.self.href
        } else {
            _href
        }

    /**
     * Get additional information that should contextualise the stop, but omit
     * it if the result is blank.  Excludes [bearing], [indicator], [commonName]
     * and [atcoCode] as this information has dedicated fields.
     * @return a string describing additional familiar information.
     */
    val additional: String?
        get() = listOfNotNull(
            street,
            localityName,
            parentLocalityName
        ).joinToString().takeIf {
            // Parts join with ", ", so a null street and a localityName of "Leeds" give "Leeds";
            // all-null or whitespace-only results become null.
            it.isNotBlank()
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(commonName)
            writeString(localityName)
            writeString(parentLocalityName)
            writeString(street)
            // Enums are stored by name and rebuilt with valueOf, which throws if the name is
            // unknown.
            writeString(stopType.name)
            writeString(indicator)
            writeString(bearing.name)
            writeString(atcoCode)
            links.writeToParcel(this, flags)
            // The cast throws ClassCastException unless the Point at runtime is Serializable.
            writeSerializable(location as Serializable?)
            writeString(_href)
        }
    }

    class Creator : Parcelable.Creator<Stop> {
        /**
         * Arguments follow writeToParcel's order; commonName, stopType, bearing, atcoCode and
         * _href are force-unwrapped because they are written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Stop(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!.let { TransportMode.valueOf(it) },
            parcel.readString(),
            parcel.readString()!!.let { Bearing.valueOf(it) },
            parcel.readString()!!,
            StopLinks.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Point?,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Stop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stop> = Creator()
    }

}
