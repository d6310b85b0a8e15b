/*
 * Decodes and encodes the "_embedded" object of a journey search response, turning its "plan"
 * array into the ArrayList of Plan through a list adapter that uses whatever adapter Moshi
 * supplies for Plan. A bit mask records whether "plan" was read. When it was, the constructor runs
 * directly. When it was not, the synthetic defaults constructor, looked up once by reflection and
 * cached, supplies an empty list. A "plan" key holding null is an error rather than an empty
 * result.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PlanApiResponseEmbeds
 */
@Suppress("unused")
class PlanApiResponseEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanApiResponseEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plan")

    /**
     * Asks for ArrayList rather than List, so the decoded value matches the property's declared
     * type.
     */
    private val arrayListOfPlanAdapter: JsonAdapter<ArrayList<Plan>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Plan::class.java),
            emptySet(), "plans")

    @Volatile
    private var constructorRef: Constructor<PlanApiResponseEmbeds>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PlanApiResponseEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanApiResponseEmbeds {
        var plans: ArrayList<Plan>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    plans = arrayListOfPlanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("plans", "plan", reader)
                    // Bit 0 stands for plans, so -1 becomes 0xfffffffe, which sends the decode to
                    // the direct branch.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PlanApiResponseEmbeds(
                plans = plans!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlanApiResponseEmbeds> = this.constructorRef
                ?: PlanApiResponseEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a response without "plan" keeps the mask at -1, so plans is passed as
            // null and the constructor's default replaces it.
            localConstructor.newInstance(
                plans,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlanApiResponseEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan")
        // Always writes "plan", even for an empty list.
        arrayListOfPlanAdapter.toJson(writer, value_.plans)
        writer.endObject()
    }
}
