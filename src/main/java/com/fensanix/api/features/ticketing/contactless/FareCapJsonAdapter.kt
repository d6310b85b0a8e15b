/*
 * Converts FareCap to and from a JSON object with productName, percent, limit, accumulated and
 * endDate. productName and the three counts have defaults, and each owns one mask bit. endDate has
 * no default and is tracked only by its local variable; it must be present and non-null, or
 * reading fails after the object has been consumed. When all four defaulted keys appear the
 * constructor is called directly; otherwise the cached synthetic defaults constructor fills the
 * missing ones. One int adapter serves all three counts.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see FareCap
 */
@Suppress("unused")
class FareCapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareCap>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productName",
        "percent",
        "limit",
        "accumulated",
        "endDate"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "percent")

    /**
     * Resolved from the Moshi instance when this adapter is built; how DateTime is encoded is up
     * to that adapter.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "endDate")

    @Volatile
    private var constructorRef: Constructor<FareCap>? = null

    /**
     * 29 is 21 prefix characters plus 7 for FareCap plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("FareCap").append(')')
    }

    override fun fromJson(reader: JsonReader): FareCap {
        var productName: String? = null
        // The counts start at 0 rather than null because the reflective call unboxes them into
        // primitive int parameters, where a null would fail. An unread count keeps its mask bit,
        // so the constructor ignores this 0 in favour of its default.
        var percent: Int? = 0
        var limit: Int? = 0
        var accumulated: Int? = 0
        var endDate: DateTime? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productName", "productName", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for any count throws, even though the property has a default.
                    percent = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("percent", "percent", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    accumulated = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accumulated", "accumulated", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // endDate changes no mask bit, since it has no default.
                4 -> endDate = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with productName, percent and endDate clears bits 0 and 1, giving
        // 0xfffffffc. The reflective path then runs, and limit and accumulated take their defaults
        // of 0.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareCap(
                productName = productName!!,
                percent = percent!!,
                limit = limit!!,
                accumulated = accumulated!!,
                endDate = endDate
                    ?: throw Util.missingProperty("endDate", "endDate", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareCap> = this.constructorRef
                ?: FareCap::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // endDate is checked here too, so a missing endDate throws on both paths, reporting
            // the reader's position after the object.
            localConstructor.newInstance(
                productName,
                percent,
                limit,
                accumulated,
                endDate
                    ?: throw Util.missingProperty("endDate", "endDate", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FareCap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productName")
        // All five keys are written in declaration order, with endDate going through the same
        // DateTime adapter used for reading.
        stringAdapter.toJson(writer, value_.productName)
        writer.name("percent")
        intAdapter.toJson(writer, value_.percent)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("accumulated")
        intAdapter.toJson(writer, value_.accumulated)
        writer.name("endDate")
        dateTimeAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
