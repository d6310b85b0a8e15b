/*
 * Converts between FundingSourceBody and a JSON object that holds one required string, tokenId.
 * The string comes through a String adapter fetched from the given Moshi instance. fromJson keeps
 * the last tokenId it sees and skips every other name along with its value. toJson writes the
 * single field back.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see FundingSourceBody
 */
@Suppress("unused")
class FundingSourceBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FundingSourceBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tokenId")

    /**
     * The capacity 39 is the exact length of the result: 21 characters of prefix, 17 of the type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FundingSourceBody").append(')')
    }

    override fun fromJson(reader: JsonReader): FundingSourceBody {
        var tokenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tokenId throws here, only after the whole object has been consumed; an
        // explicit JSON null has already thrown inside the loop.
        return FundingSourceBody(
            tokenId = tokenId
                ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FundingSourceBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value_.tokenId)
        writer.endObject()
    }
}
