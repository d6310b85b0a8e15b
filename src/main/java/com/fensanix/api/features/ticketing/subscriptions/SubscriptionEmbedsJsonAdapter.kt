/*
 * Reads and writes SubscriptionEmbeds, whose only property plan is stored under
 * "subscription:plan". The property has no default, so there is no mask or reflective constructor.
 * fromJson keeps the last plan it sees and fails after the object closes if none arrived.
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see SubscriptionEmbeds
 */
@Suppress("unused")
class SubscriptionEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription:plan")

    private val subscriptionPlanAdapter: JsonAdapter<SubscriptionPlan> =
        moshi.adapter(SubscriptionPlan::class.java, emptySet(), "plan")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubscriptionEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionEmbeds {
        var plan: SubscriptionPlan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull. This is separate from an absent key,
                // which fails below with missingProperty.
                0 -> plan = subscriptionPlanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plan", "subscription:plan", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs only after endObject, so a body with unknown keys but no plan is read to
        // its end before failing.
        return SubscriptionEmbeds(
            plan = plan
                ?: throw Util.missingProperty("plan", "subscription:plan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription:plan")
        subscriptionPlanAdapter.toJson(writer, value_.plan)
        writer.endObject()
    }
}
