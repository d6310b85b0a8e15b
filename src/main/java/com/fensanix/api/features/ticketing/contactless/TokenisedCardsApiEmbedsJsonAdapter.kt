/*
 * Reads and writes TokenisedCardsApiEmbeds as a JSON object whose funding-source key holds an
 * array. The list adapter comes from Moshi for the parameterized type List<FundingSource>. When
 * the key is absent, fromJson builds the object through the reflective defaults constructor cached
 * in constructorRef, so the default empty list applies.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TokenisedCardsApiEmbeds
 */
@Suppress("unused")
class TokenisedCardsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenisedCardsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funding-source")

    /**
     * The property is named fundingSources, while the JSON key is the singular funding-source.
     */
    private val listOfFundingSourceAdapter: JsonAdapter<List<FundingSource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FundingSource::class.java),
            emptySet(), "fundingSources")

    @Volatile
    private var constructorRef: Constructor<TokenisedCardsApiEmbeds>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TokenisedCardsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenisedCardsApiEmbeds {
        var fundingSources: List<FundingSource>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the array throws, while an empty array gives an empty list
                    // and still takes the direct branch.
                    fundingSources = listOfFundingSourceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fundingSources", "funding-source", reader)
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
        // Only bit 0 can change, so mask0 is either this value or -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TokenisedCardsApiEmbeds(
                fundingSources = fundingSources!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TokenisedCardsApiEmbeds> = this.constructorRef
                ?: TokenisedCardsApiEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // fundingSources is null here, and the default list replaces it because bit 0 is set.
            localConstructor.newInstance(
                fundingSources,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * The funding-source key is always written, so output that fromJson reads back takes the
     * direct constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: TokenisedCardsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funding-source")
        listOfFundingSourceAdapter.toJson(writer, value_.fundingSources)
        writer.endObject()
    }
}
