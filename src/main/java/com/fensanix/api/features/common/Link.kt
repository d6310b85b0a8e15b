/*
 * A Parcelable link mapped from JSON whose identity is its href alone. equals and hashCode both
 * use only href, so two links with different titles or ids compare equal and collide in sets and
 * maps.
 */
package com.fensanix.api.features.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Link(
    @Json(name = "href") open val href: String,
    @Json(name = "name") open val name: String? = "",
    @Json(name = "title") open val title: String? = "",
    @Json(name = "description") open val description: String? = "",
    @Json(name = "templated") open val templated: Boolean = false,
    @Json(name = "id") open val id: String? = null
) : Parcelable {

    /**
     * Produces the same field values as calling the primary constructor with only href.
     */
    constructor(_href: String) : this(_href, "", "", "", false, null)

    override fun equals(other: Any?): Boolean = when (other) {
        is Link -> href == other.href
        else -> false
    }

    override fun hashCode(): Int = href.hashCode()

    fun isEmpty() = href.isEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the layout that CREATOR reads back. templated is written as 1 or 0
     * because it travels as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (templated) 1 else 0)
        dest.writeString(id)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                // href is written from a non-null property, so the !! holds for parcels made by
                // writeToParcel. Any nonzero int restores templated as true.
                return Link(
                    href = parcel.readString()!!,
                    name = parcel.readString(),
                    title = parcel.readString(),
                    description = parcel.readString(),
                    templated = parcel.readInt() != 0,
                    id = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls<Link>(size)
            }
        }

    }

}
