/*
 * Holds the embedded sections of a top-ups API response: a list of top-ups, an optional operator,
 * coverage, render data and a filter list. Moshi builds it from JSON through its generated
 * adapter, and Android moves it between components through a Parcel. writeToParcel writes the five
 * sections in a fixed order, and the nested Creator reads them back in that same order. The Parcel
 * format has no field tags, so the two methods must stay in step.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.features.common.ApiRender
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated TopupsApiEmbedsJsonAdapter for this class. The default values here fill
 * in any keys that are missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class TopupsApiEmbeds(
        @Json(name = "topup")
        var topups: ArrayList<Topup> = ArrayList(),
        @Json(name = "operator")
        var operator: Operator? = null,
        @Json(name = "coverage")
        var coverage: Coverage? = null,
        @Json(name = "render")
        var render: ApiRender? = null,
        @Json(name = "filter")
        var filter: List<TopupFilter>? = null
) : Embeds(), Parcelable {
        /**
         * Returning 0 reports no special contents, such as file descriptors, in the parcelled
         * data.
         */
        override fun describeContents(): Int {
                return 0
        }

        // Nullable sections are written with a leading 0/1 presence flag
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // The size prefix tells Creator how many Topup records follow, so an empty list is
                // written as a single 0. Each Topup writes its fields inline with no class name,
                // so the reader must call Topup.CREATOR directly.
                dest.writeInt(this.topups.size)
                topups.forEach{
                        topup -> topup.writeToParcel(dest, flags)
                }
                if (operator == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1);
                        // The property is a mutable var, so Kotlin cannot smart-cast it after the
                        // null check, and !! asserts that it is non-null.
                        this.operator!!.writeToParcel(dest, flags)
                }
                if (coverage == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        this.coverage!!.writeToParcel(dest, flags)
                }
                if (render == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        this.render!!.writeToParcel(dest, flags)
                }
                // Copying the value into a local lets Kotlin smart-cast it, so no !! is needed
                // below, unlike the other sections.
                val filterParcel = this.filter;
                if (filterParcel == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // A filter list writes a flag and then a size. For example, null writes 0,
                        // an empty list writes 1, 0, and two filters write 1, 2 followed by the
                        // two records.
                        dest.writeInt(filterParcel.size)
                        filterParcel.forEach{
                                filter -> filter.writeToParcel(dest, flags)
                        }
                }
        }

        /**
         * Creator reads the values in exactly the order writeToParcel writes them. If a write is
         * added or reordered without the matching change here, later sections are read from the
         * wrong offsets.
         */
        class Creator : Parcelable.Creator<TopupsApiEmbeds> {
                override fun createFromParcel(parcel: Parcel): TopupsApiEmbeds {
                        val topupsSize: Int = parcel.readInt()
                        val topups: ArrayList<Topup> = ArrayList(topupsSize)
                        for (i in 0 until topupsSize) {
                                topups.add(Topup.CREATOR.createFromParcel(parcel))
                        }
                        val operatorNull: Int = parcel.readInt()
                        var operator: Operator? = null
                        // Any nonzero flag counts as present, although the writer only ever writes
                        // 1.
                        if (operatorNull != 0) {
                                operator = Operator.CREATOR.createFromParcel(parcel)
                        }
                        val coverageNull: Int = parcel.readInt()
                        var coverage: Coverage? = null
                        if (coverageNull != 0) {
                                coverage = Coverage.CREATOR.createFromParcel(parcel)
                        }
                        val renderNull: Int = parcel.readInt()
                        var render: ApiRender? = null
                        if (renderNull != 0) {
                                render = ApiRender.CREATOR.createFromParcel(parcel)
                        }
                        val filterNull: Int = parcel.readInt()
                        var filter:List<TopupFilter>? = null
                        if (filterNull != 0){
                                val filterSize: Int = parcel.readInt()
                                val filterList: ArrayList<TopupFilter> = ArrayList(filterSize)
                                for (i in 0 until filterSize) {
                                        filterList.add(TopupFilter.CREATOR.createFromParcel(parcel))
                                }
                                filter = filterList
                        }
                        return TopupsApiEmbeds(topups, operator, coverage, render, filter  )
                }

                /**
                 * The framework uses this to allocate typed arrays of this class.
                 */
                override fun newArray(size: Int): Array<TopupsApiEmbeds?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {

                /**
                 * JvmField exposes CREATOR as a static field, which Android looks up by that exact
                 * name when it recreates a Parcelable.
                 */
                @JvmField
                val CREATOR:Parcelable.Creator<TopupsApiEmbeds> = Creator()
        }
}
