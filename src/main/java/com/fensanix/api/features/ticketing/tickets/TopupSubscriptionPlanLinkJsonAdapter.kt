/*
 * Converts TopupSubscriptionPlanLink to and from a JSON object with the keys href, id, price,
 * value and unit, using one Moshi adapter for strings and one for ints. fromJson reads the keys in
 * any order into locals and records in a bit mask which defaulted parameters were present. It then
 * builds the object through the plain constructor, or, when any default is needed, through the
 * cached synthetic defaults constructor. toJson writes all five keys back in a fixed order. The
 * lazily cached constructor is the adapter's only state.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupSubscriptionPlanLink
 */
@Suppress("unused")
class TopupSubscriptionPlanLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupSubscriptionPlanLink>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * branch numbers in fromJson, from 0 for href to 4 for unit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "id",
        "price",
        "value",
        "unit"
    )

    /**
     * One adapter serves href, id and unit; the name passed is the field name Moshi uses in its
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<TopupSubscriptionPlanLink>? = null

    /**
     * 47 is the exact length: 21 characters of prefix, 25 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TopupSubscriptionPlanLink").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupSubscriptionPlanLink {
        var href: String? = null
        var id: String? = null
        var price: Int? = 0
        var value: Int? = 0
        var unit: String? = null
        // Starts with all bits set, meaning use every default, and each defaulted key that appears
        // clears its bit: price bit 2, value bit 3, unit bit 4. Bits 0 and 1 stay set because href
        // and id have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value", "value", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unit", "unit", reader)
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
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, so the direct call happens only when
        // price, value and unit were all read. With href, id and price alone the mask is
        // 0xfffffffb, and the reflective path supplies the declared value and unit.
        return if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupSubscriptionPlanLink(
                href = href
                    ?: throw Util.missingProperty("href", "href", reader),
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                price = price!!,
                value = value!!,
                unit = unit!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupSubscriptionPlanLink> = this.constructorRef
                ?: TopupSubscriptionPlanLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the synthetic signature: the five fields, then the mask, then a
            // null marker. When price or value is absent it still holds its initial 0, but its bit
            // is set, so the constructor uses the default instead.
            localConstructor.newInstance(
                href
                    ?: throw Util.missingProperty("href", "href", reader),
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                price,
                value,
                unit,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every key even when it holds a default value, so the output always has all five keys;
     * a null instance is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: TopupSubscriptionPlanLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
