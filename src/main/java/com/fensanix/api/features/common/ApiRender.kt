package com.fensanix.api.features.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How the server asks a list to be rendered: the groups the linked items are gathered under.
 */
@JsonClass(generateAdapter = true)
data class ApiRender(
    @Json(name = "groupBy") var groupBy: List<ApiGroup>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A 0/1 flag tells a null list from an empty one; the groups follow their count inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val groups = groupBy
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            groups.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ApiRender> {
        override fun createFromParcel(parcel: Parcel): ApiRender {
            val groupBy = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<ApiGroup>(count).apply {
                    repeat(count) { add(ApiGroup.createFromParcel(parcel)) }
                }
            }
            return ApiRender(groupBy)
        }

        override fun newArray(size: Int): Array<ApiRender?> = arrayOfNulls(size)
    }
}
