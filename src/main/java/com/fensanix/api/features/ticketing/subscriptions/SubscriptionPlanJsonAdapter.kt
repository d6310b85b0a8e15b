/*
 * Converts SubscriptionPlan to and from JSON objects with Moshi, filling in defaults for any
 * property the JSON omits and writing every property back. fromJson collects values into locals
 * and records in mask0 which defaulted properties were read. When all five were read it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor, found once by
 * reflection and cached in constructorRef. Only id has no default, so it is the one property whose
 * absence fails the parse.
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see SubscriptionPlan
 */
@Suppress("unused")
class SubscriptionPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPlan>() {
    /**
     * The order here fixes the indices selectName returns, which the when branches in fromJson
     * match: 0 is id through 5 is _links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "price",
        "value",
        "unit",
        "_links"
    )

    /**
     * One String adapter serves id, title and unit; the "id" argument only labels it in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    private val subscriptionPlanLinksAdapter: JsonAdapter<SubscriptionPlanLinks> =
        moshi.adapter(SubscriptionPlanLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<SubscriptionPlan>? = null

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(SubscriptionPlan)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscriptionPlan").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionPlan {
        var id: String? = null
        var title: String? = null
        // price and value start at 0 rather than null because newInstance cannot pass null for a
        // primitive int parameter. When the key is absent its bit stays set and the constructor
        // replaces the 0 with the default, so value still ends up 1.
        var price: Int? = 0
        var value: Int? = 0
        var unit: String? = null
        var links: SubscriptionPlanLinks? = null
        // Bit n of mask0 stands for constructor parameter n, and a set bit tells the defaults
        // constructor to use that parameter's default. Each branch below clears the bit of the
        // property it read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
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
                5 -> {
                    links = subscriptionPlanLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, so equality means title, price, value, unit
        // and _links were all read and the !! below cannot fail. For {"id":"p1","price":500} the
        // mask is 0xfffffffb, so the else branch runs and yields title "", value 1, unit "" and an
        // empty SubscriptionPlanLinks.
        return if (mask0 == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SubscriptionPlan(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                title = title!!,
                price = price!!,
                value = value!!,
                unit = unit!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SubscriptionPlan> = this.constructorRef
                ?: SubscriptionPlan::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    SubscriptionPlanLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id is checked in both branches because the mask never tracks it; a missing id throws
            // through missingProperty either way.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                title,
                price,
                value,
                unit,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all six names in a fixed order, defaults included, so reading the output back takes
     * the direct-constructor path. A null plan throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionPlan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("_links")
        subscriptionPlanLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
