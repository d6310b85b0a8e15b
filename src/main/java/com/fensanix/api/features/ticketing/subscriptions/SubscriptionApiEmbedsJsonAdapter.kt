/*
 * Reads and writes SubscriptionApiEmbeds, whose single property subscriptions appears in JSON
 * under the singular key "subscription". Its one constructor parameter has a default, so a body
 * without that key still parses, through the cached reflective defaults constructor. toJson always
 * writes the key, so its output goes back through the direct-constructor path.
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see SubscriptionApiEmbeds
 */
@Suppress("unused")
class SubscriptionApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription")

    /**
     * Requested as ArrayList<Subscription>, the exact type the property declares, rather than
     * List. Each element is read by the adapter Moshi supplies for Subscription, so one bad
     * element fails the whole list.
     */
    private val arrayListOfSubscriptionAdapter: JsonAdapter<ArrayList<Subscription>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Subscription::class.java),
            emptySet(), "subscriptions")

    @Volatile
    private var constructorRef: Constructor<SubscriptionApiEmbeds>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SubscriptionApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionApiEmbeds {
        var subscriptions: ArrayList<Subscription>? = null
        // Only bit 0 is used, for subscriptions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subscriptions = arrayListOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscription", reader)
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
        // A present key clears bit 0, giving 0xfffffffe and the direct constructor. An absent key
        // leaves the mask at -1, so the reflective call below fills subscriptions from its
        // default. A JSON null never reaches this point, because it throws inside the loop.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SubscriptionApiEmbeds(
                subscriptions = subscriptions!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SubscriptionApiEmbeds> = this.constructorRef
                ?: SubscriptionApiEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask of -1 tells the defaults constructor to ignore the null passed for
            // subscriptions.
            localConstructor.newInstance(
                subscriptions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        arrayListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
