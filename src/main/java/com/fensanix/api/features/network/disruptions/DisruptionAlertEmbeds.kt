/*
 * Groups the lines, stops and operators embedded in a disruption alert. Each list is parcelled as
 * a count followed by its items, in that order, and createFromParcel reads them back the same way.
 * Lines are written as whole parcelables together with their class information. Stops and
 * operators are written by their own writeToParcel and rebuilt through their CREATORs, so each
 * write call must stay paired with its matching read call.
 */
package com.fensanix.api.features.network.disruptions

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisruptionAlertEmbeds(
    @field:Json(name = "line") var lines: List<Line> = emptyList(),
    @field:Json(name = "stop") var stops: List<Stop> = emptyList(),
    @field:Json(name = "operator") var operators: List<Operator> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(lines.size)
            lines.forEach { writeParcelable(it, flags) }
            writeInt(stops.size)
            stops.forEach { it.writeToParcel(this, flags) }
            writeInt(operators.size)
            operators.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<DisruptionAlertEmbeds> {
        override fun createFromParcel(parcel: Parcel) = DisruptionAlertEmbeds(
            mutableListOf<Line>().apply {
                val linesSize = parcel.readInt()
                // readParcelable needs a class loader to resolve Line. The !! throws if a null
                // comes back where a line was expected.
                repeat(linesSize) { add(parcel.readParcelable<Line>(DisruptionAlertEmbeds::class.java.classLoader)!!) }
            },
            mutableListOf<Stop>().apply {
                val stopsSize = parcel.readInt()
                repeat(stopsSize) { add(Stop.CREATOR.createFromParcel(parcel)) }
            },
            mutableListOf<Operator>().apply {
                val operatorsSize = parcel.readInt()
                repeat(operatorsSize) { add(Operator.CREATOR.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<DisruptionAlertEmbeds?> = arrayOfNulls(size)
    }
}
