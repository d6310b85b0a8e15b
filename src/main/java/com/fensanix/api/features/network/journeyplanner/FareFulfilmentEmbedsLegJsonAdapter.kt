/*
 * Reads and writes one fare fulfilment leg as a JSON object with "amount" and "description". Both
 * fields are required and have no defaults, so fromJson needs neither a mask nor reflection. It
 * collects values in nullable locals, skips unknown keys, and then builds the leg directly. A key
 * given as JSON null fails at once with unexpectedNull, while a key left out fails after the
 * object ends with missingProperty.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see FareFulfilmentEmbedsLeg
 */
@Suppress("unused")
class FareFulfilmentEmbedsLegJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareFulfilmentEmbedsLeg>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "description")

    /**
     * The adapter's fromJson can return null for a JSON null, which the cases below turn into an
     * unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FareFulfilmentEmbedsLeg").append(')')
    }

    override fun fromJson(reader: JsonReader): FareFulfilmentEmbedsLeg {
        var amount: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> amount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing key is reported once
        // reading is done.
        return FareFulfilmentEmbedsLeg(
            amount = amount
                ?: throw Util.missingProperty("amount", "amount", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    /**
     * Writes both keys in a fixed order: amount, then description.
     */
    override fun toJson(writer: JsonWriter, value_: FareFulfilmentEmbedsLeg?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
