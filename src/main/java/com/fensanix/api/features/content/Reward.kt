/*
 * Reward is a content item that a Moshi adapter reads from JSON, with every field held as a list,
 * and that Android components pass between them as a Parcelable. writeToParcel stores each list as
 * its size followed by its elements, in the order uuid, titles, bodies, locations, images,
 * websites, business. Creator reads them back in exactly that order before calling the
 * constructor. Locations go through Java serialization, while the other element types use their
 * own parcel code. Two derived values read the first element of a list and are null or empty when
 * that list is empty.
 */
package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
class Reward(

    @Json(name = "uuid")
    override var uuid: List<StringValue> = arrayListOf(),

    @Json(name = "title")
    override var titles: List<StringValue> = arrayListOf(),

    @Json(name = "body")
    override var bodies: List<StringValue> = arrayListOf(),

    @Json(name = "field_location")
    override var locations: List<Point> = arrayListOf(),

    @Json(name = "field_lead_image")
    override var images: List<WhatsOnImage> = arrayListOf(),

    @Json(name = "field_website")
    override var websites: List<WhatsOnUri> = arrayListOf(),

    @Json(name = "field_business")
    var business: List<StringValue> = arrayListOf()

) : BaseContent(uuid, titles, bodies, locations, images, websites) {

    /**
     * Evaluated on each access, so unlike summary it follows later changes to business, and it is
     * null when the list is empty.
     */
    val business_2: String? get() = business.firstOrNull()?.value

    // Taken once from the first body at construction time
    val summary: String = bodies.firstOrNull()?.summary ?: ""

    /**
     * The read order here must match writeToParcel, because the parcel carries no field names and
     * a single mismatch misreads every later value.
     */
    class Creator : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            val uuidCount = parcel.readInt()
            val uuidList = ArrayList<StringValue>(uuidCount).also { list ->
                for (i in 0 until uuidCount) {
                    list.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val titleCount = parcel.readInt()
            val titleList = ArrayList<StringValue>(titleCount).also { list ->
                for (i in 0 until titleCount) {
                    list.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }
            val bodyCount = parcel.readInt()
            val bodyList = ArrayList<StringValue>(bodyCount).also { list ->
                for (i in 0 until bodyCount) {
                    list.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }

            val locationCount = parcel.readInt()
            val locationList = ArrayList<Point>(locationCount).also { list ->
                for (i in 0 until locationCount) {
                    // Points have no parcel creator here, so they come back through
                    // readSerializable and a cast.
                    list.add(parcel.readSerializable() as Point)
                }
            }

            val imageCount = parcel.readInt()
            val imageList = ArrayList<WhatsOnImage>(imageCount).also { list ->
                for (i in 0 until imageCount) {
                    list.add(WhatsOnImage.CREATOR.createFromParcel(parcel))
                }
            }
            val websiteCount = parcel.readInt()
            val websiteList = ArrayList<WhatsOnUri>(websiteCount).also { list ->
                for (i in 0 until websiteCount) {
                    list.add(WhatsOnUri.CREATOR.createFromParcel(parcel))
                }
            }
            val businessCount = parcel.readInt()
            val businessList = ArrayList<StringValue>(businessCount).also { list ->
                for (i in 0 until businessCount) {
                    list.add(StringValue.CREATOR.createFromParcel(parcel))
                }
            }

            // Arguments are positional in primary-constructor order, and summary is recomputed
            // here from bodyList.
            return Reward(uuidList, titleList, bodyList, locationList, imageList, websiteList, businessList)
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reward> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list's count is written before its elements, so the reader can size its list and knows
     * where the next field begins.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uuid.size)
        uuid.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(titles.size)
        titles.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(bodies.size)
        bodies.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(locations.size)
        locations.forEach { dest.writeSerializable(it) }
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(websites.size)
        websites.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(business.size)
        business.forEach { it.writeToParcel(dest, flags) }
    }

}
