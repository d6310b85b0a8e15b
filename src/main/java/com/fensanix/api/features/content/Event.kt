/*
 * Holds one event record from a JSON content API and lets it be passed between Android components
 * as a Parcelable. Moshi's generated adapter fills the properties from JSON, and most fields are
 * lists of small wrapper values. writeToParcel and Creator.createFromParcel then flatten and
 * rebuild the record by hand. The parcel has no field names, so both methods must read and write
 * the fields in exactly the same order.
 */
package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "uuid") override var uuid: List<StringValue> = mutableListOf(),
    @Json(name = "title") override var titles: List<StringValue> = mutableListOf(),
    @Json(name = "body") override var bodies: List<StringValue> = mutableListOf(),
    @Json(name = "field_location") override var locations: List<Point> = mutableListOf(),
    @Json(name = "field_lead_image") override var images: List<WhatsOnImage> = mutableListOf(),
    @Json(name = "field_website") override var websites: List<WhatsOnUri> = mutableListOf(),
    @Json(name = "field_video_link") override var videos: List<WhatsOnUri> = mutableListOf(),
    @Json(name = "translations") override var translations: List<ContentLanguage> = mutableListOf(),

    @Json(name = "field_price_from") var prices: List<StringValue> = mutableListOf(),
    @Json(name = "field_date_from") var datesFrom: List<WhatsOnLocalDate> = mutableListOf(),
    @Json(name = "field_date_to") var datesTo: List<WhatsOnLocalDate> = mutableListOf(),

    @Json(name = "field_location_attraction") var attractionLinks: List<WhatsOnUrl> = mutableListOf(),
    @Json(name = "attraction") var attraction: Attraction? = null,

    @Json(name = "field_location_use_custom") var locationCustom: List<BooleanValue> = mutableListOf(),
    @Json(name = "field_location_alternate") var locationAlternate: List<StringValue> = mutableListOf()
) : BaseContent(uuid, titles, bodies, locations, images, websites), Parcelable {

    /**
     * The layout is, for each list in turn, an Int count followed by that many elements, plus one
     * flag for attraction. For example, two titles are written as 2, then two StringValue
     * payloads. A field that is added or moved must change here and in createFromParcel at the
     * same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uuid.size)
        uuid.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(titles.size)
        titles.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(bodies.size)
        bodies.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(locations.size)
        locations.forEach {
            // Points go through Java serialization rather than a CREATOR, so the reader has to
            // cast the result of readSerializable back to Point.
            dest.writeSerializable(it)
        }
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(websites.size)
        websites.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(translations.size)
        translations.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(prices.size)
        prices.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(datesFrom.size)
        datesFrom.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(datesTo.size)
        datesTo.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(attractionLinks.size)
        attractionLinks.forEach {
            it.writeToParcel(dest, flags)
        }
        // A presence marker comes first, 0 for null and 1 for a value, because a nullable object
        // has no count to carry that information.
        if (attraction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because attraction is a mutable property, and Kotlin cannot
            // smart-cast it after the null check.
            attraction!!.writeToParcel(dest, flags)
        }
        dest.writeInt(locationCustom.size)
        locationCustom.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(locationAlternate.size)
        locationAlternate.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Event> = Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        /**
         * The fields are read back in the same order that writeToParcel used. For each list, it
         * reads the count and then loops that many times, so a count of 0 gives an empty list. If
         * one reader consumes the wrong number of values, every later field is misread.
         */
        override fun createFromParcel(parcel: Parcel): Event {
            val uuid = mutableListOf<StringValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    uuid.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val titles = mutableListOf<StringValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    titles.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val bodies = mutableListOf<StringValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    bodies.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val locations = mutableListOf<Point>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    // If the stream is out of step at this point, the cast fails with
                    // ClassCastException.
                    locations.add(parcel.readSerializable() as Point)
                }
            }
            val images = mutableListOf<WhatsOnImage>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    images.add(WhatsOnImage.CREATOR.createFromParcel(parcel))
                }
            }
            val websites = mutableListOf<WhatsOnUri>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    websites.add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                }
            }
            val videos = mutableListOf<WhatsOnUri>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    videos.add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                }
            }
            val translations = mutableListOf<ContentLanguage>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    translations.add(ContentLanguage.CREATOR.createFromParcel(parcel))
                }
            }
            val prices = mutableListOf<StringValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    prices.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val datesFrom = mutableListOf<WhatsOnLocalDate>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    datesFrom.add(WhatsOnLocalDate.CREATOR.createFromParcel(parcel))
                }
            }
            val datesTo = mutableListOf<WhatsOnLocalDate>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    datesTo.add(WhatsOnLocalDate.CREATOR.createFromParcel(parcel))
                }
            }
            val attractionLinks = mutableListOf<WhatsOnUrl>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    attractionLinks.add(WhatsOnUrl.CREATOR.createFromParcel(parcel))
                }
            }
            // Only 0 means null, and any other marker is treated as a written Attraction followed
            // by its payload.
            val attraction = if (parcel.readInt() == 0) { null } else { Attraction.CREATOR.createFromParcel(parcel) }
            val locationCustom = mutableListOf<BooleanValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    locationCustom.add(BooleanValue.CREATOR.createFromParcel(parcel))
                }
            }
            val locationAlternate = mutableListOf<StringValue>()
            parcel.readInt().also { len ->
                for (x in 0 until len) {
                    locationAlternate.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            // The arguments are positional and follow the primary constructor's parameter order,
            // which is also the order they were read in.
            return Event(
                uuid, titles, bodies, locations, images, websites, videos, translations,
                prices, datesFrom, datesTo, attractionLinks, attraction, locationCustom, locationAlternate
            )
        }

        /**
         * Parcel uses this when it unmarshals arrays of Event, and every slot starts as null until
         * filled.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
