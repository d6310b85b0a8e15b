package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Another language version of a content item: its language tag [lang] (e.g. "en-x-simple" for
 * the simplified text) and the [url] it is fetched from.
 */
@JsonClass(generateAdapter = true)
data class ContentLanguage(
    @Json(name = "lang") var lang: String,
    @Json(name = "url") var url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: lang, then url.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lang)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ContentLanguage> {
        override fun createFromParcel(parcel: Parcel): ContentLanguage =
            ContentLanguage(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ContentLanguage?> = arrayOfNulls(size)
    }
}
