/*
 * Converts TopupEmbeds to and from a JSON object with the keys "passenger:class",
 * "activate:schedule", "coverage" and "operator", and hands each value to the Moshi adapter for
 * its type. fromJson uses a bit mask to record which keys were present. If all four were read, it
 * calls the plain constructor. Otherwise it calls a reflectively looked-up constructor that fills
 * in defaults. toJson always writes all four keys in that fixed order.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class TopupEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<TopupEmbeds>() {
    /**
     * The order of names here fixes the indices that selectName returns, so cases 0 to 3 in
     * fromJson must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passenger:class", "activate:schedule",
            "coverage", "operator")
    private val arrayListOfPassengerClassAdapter: JsonAdapter<ArrayList<PassengerClass>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            PassengerClass::class.java), emptySet(), "classes")
    /**
     * This is the only result stored without a null check, so an explicit JSON null for the
     * schedule is kept as null.
     */
    private val nullableActivationScheduleAdapter: JsonAdapter<ActivationSchedule> =
            moshi.adapter(ActivationSchedule::class.java, emptySet(), "schedule")
    private val coverageAdapter: JsonAdapter<Coverage> = moshi.adapter(Coverage::class.java, emptySet(), "coverage")
    private val operatorAdapter: JsonAdapter<Operator> = moshi.adapter(Operator::class.java, emptySet(), "operator")
    /**
     * The constructor is cached after the first lookup, and Volatile makes the cached reference
     * visible across threads. If two threads race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<TopupEmbeds>? = null
    override fun fromJson(reader: JsonReader): TopupEmbeds {
        var classes: ArrayList<PassengerClass>? = null
        var schedule: ActivationSchedule? = null
        var coverage: Coverage? = null
        var operator_: Operator? = null
        // One bit per property; a bit is cleared once its property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but null throws the exception built by
                    // Util.unexpectedNull, which names both the property and the JSON key.
                    classes = arrayListOfPassengerClassAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("classes", "passenger:class", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    schedule = nullableActivationScheduleAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    coverage = coverageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coverage", "coverage", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    operator_ = operatorAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("operator_", "operator", reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // A key that is not in options is skipped along with its value, so unknown
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, which means all four keys were read and every
        // argument is known.
        return if (mask0 == -16) {
            TopupEmbeds(classes as ArrayList<PassengerClass>, schedule, coverage as Coverage, operator_
                    as Operator)
        } else {
            // Reaching this branch means at least one key was absent. For example, with only
            // coverage and operator read, the mask is -1 & ~4 & ~8 = -13, so bits 0 and 1 are
            // still set. That tells this constructor to use the declared defaults for classes and
            // schedule.
            val localConstructor = constructorRef ?: TopupEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, ActivationSchedule::class.java, Coverage::class.java, Operator::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask picks which arguments fall back to defaults, and the trailing null fills
            // the marker parameter.
            localConstructor.newInstance(classes, schedule, coverage, operator_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupEmbeds?) {
        // A null value is rejected outright, so callers who need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passenger:class")
        arrayListOfPassengerClassAdapter.toJson(writer, value_.classes)
        writer.name("activate:schedule")
        nullableActivationScheduleAdapter.toJson(writer, value_.schedule)
        writer.name("coverage")
        coverageAdapter.toJson(writer, value_.coverage)
        writer.name("operator")
        operatorAdapter.toJson(writer, value_.operator)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopupEmbeds)"
    }


}
