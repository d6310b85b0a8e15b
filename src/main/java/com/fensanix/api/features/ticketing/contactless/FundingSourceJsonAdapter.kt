/*
 * Reads and writes FundingSource as a JSON object, passing each value to a String, CardType or
 * FundingSourceLinks adapter that is fetched from Moshi when the adapter is built. fromJson
 * records in a bit mask which fields with constructor defaults were present. If all of them were,
 * it calls the plain constructor. Otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef. id has no default, so a missing id throws in both
 * branches.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.features.ticketing.checkout.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FundingSource
 */
@Suppress("unused")
class FundingSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FundingSource>() {
    /**
     * selectName returns a position in this list, so the order here must match the branches of the
     * when in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "scheme",
        "lastDigits",
        "_links"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val cardTypeAdapter: JsonAdapter<CardType> =
        moshi.adapter(CardType::class.java, emptySet(), "scheme")

    private val fundingSourceLinksAdapter: JsonAdapter<FundingSourceLinks> =
        moshi.adapter(FundingSourceLinks::class.java, emptySet(), "_links")

    @Volatile
    private var constructorRef: Constructor<FundingSource>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FundingSource").append(')')
    }

    override fun fromJson(reader: JsonReader): FundingSource {
        var id: String? = null
        var name: String? = null
        var scheme: CardType? = null
        var lastDigits: String? = null
        var _links: FundingSourceLinks? = null
        // Starts with all bits set. Each field with a default owns the bit at its constructor
        // position and clears it when read, and a bit still set tells the defaults constructor to
        // use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id clears no bit because it has no default. A JSON null throws at once, and a
                // repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    scheme = cardTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastDigits = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastDigits", "lastDigits", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _links = fundingSourceLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared (2 + 4 + 8 + 16 = 30), and bit 0 stays set
        // because id has no default. Only then were name, scheme, lastDigits and _links all
        // assigned non-null values, so the !! below cannot fail. Example: an object with only id
        // and name leaves mask0 at 0xfffffffd, which takes the reflective branch.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FundingSource(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                name = name!!,
                scheme = scheme!!,
                lastDigits = lastDigits!!,
                _links = _links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FundingSource> = this.constructorRef
                ?: FundingSource::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    CardType::class.java,
                    String::class.java,
                    FundingSourceLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The still-null locals are passed as they are; for each bit still set in mask0 the
            // constructor ignores the passed value and applies that parameter's default.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                name,
                scheme,
                lastDigits,
                _links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every field is written, so output that fromJson reads back sets every bit it checks and
     * takes the direct constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: FundingSource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("scheme")
        cardTypeAdapter.toJson(writer, value_.scheme)
        writer.name("lastDigits")
        stringAdapter.toJson(writer, value_.lastDigits)
        writer.name("_links")
        fundingSourceLinksAdapter.toJson(writer, value_._links)
        writer.endObject()
    }
}
