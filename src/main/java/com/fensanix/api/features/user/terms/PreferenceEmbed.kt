package com.fensanix.api.features.user.terms

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A preference the user can set: its [id], its [type] ("optin" for marketing opt-ins), the short
 * text shown as its [name] and a longer [description].
 */
@JsonClass(generateAdapter = true)
data class PreferenceEmbed(
    @Json(name = "preferenceId") var id: String,
    @Json(name = "optin_optout") var type: String = "",
    @Json(name = "descriptionShort") var name: String = "",
    @Json(name = "descriptionLong") var description: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: id, type, name, description.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceEmbed> = object : Parcelable.Creator<PreferenceEmbed> {
            override fun createFromParcel(parcel: Parcel): PreferenceEmbed = PreferenceEmbed(
                id = parcel.readString()!!,
                type = parcel.readString() ?: "",
                name = parcel.readString() ?: "",
                description = parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<PreferenceEmbed?> = arrayOfNulls(size)
        }
    }
}
