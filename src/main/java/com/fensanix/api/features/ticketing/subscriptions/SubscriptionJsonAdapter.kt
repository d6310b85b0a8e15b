/*
 * Maps Subscription to and from JSON across nine keys, with period_start and period_end feeding
 * the properties start and end. Every property is required and none has a default, so fromJson
 * needs no bitmask or reflective constructor. It fills local variables in one pass, then builds
 * the object directly, checking each value in turn. Child adapters are shared by type, so the
 * three timestamps go through one DateTime instance and id, reference and gateway through one
 * String instance.
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/**
 * @see Subscription
 */
@Suppress("unused")
class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
    /**
     * Positions 0 to 8 here are the branch numbers in fromJson. Adding or reordering a key means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
        "created",
        "period_start",
        "period_end",
        "reference",
        "gateway",
        "_embedded",
        "_links"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val subscriptionStatusAdapter: JsonAdapter<SubscriptionStatus> =
        moshi.adapter(SubscriptionStatus::class.java, emptySet(), "status")

    /**
     * Serves created, period_start and period_end alike, so all three accept and emit the same
     * date format.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "created")

    private val subscriptionEmbedsAdapter: JsonAdapter<SubscriptionEmbeds> =
        moshi.adapter(SubscriptionEmbeds::class.java, emptySet(), "embeds")

    private val subscriptionLinksAdapter: JsonAdapter<SubscriptionLinks> =
        moshi.adapter(SubscriptionLinks::class.java, emptySet(), "links")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subscription").append(')')
    }

    override fun fromJson(reader: JsonReader): Subscription {
        var id: String? = null
        var status: SubscriptionStatus? = null
        var created: DateTime? = null
        var start: DateTime? = null
        var end: DateTime? = null
        var reference: String? = null
        var gateway: String? = null
        var embeds: SubscriptionEmbeds? = null
        var links: SubscriptionLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A null for any of the nine keys throws at once, naming both the property and the
                // JSON key, such as "start" and "period_start". Any keys after it are left unread.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = subscriptionStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> created = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
                3 -> start = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "period_start", reader)
                4 -> end = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end", "period_end", reader)
                5 -> reference = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reference", "reference", reader)
                6 -> gateway = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gateway", "gateway", reader)
                7 -> embeds = subscriptionEmbedsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                8 -> links = subscriptionLinksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "_links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order. So a body missing both "status" and "gateway" reports
        // "status" first, and the rest are not checked.
        return Subscription(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            status = status
                ?: throw Util.missingProperty("status", "status", reader),
            created = created
                ?: throw Util.missingProperty("created", "created", reader),
            start = start
                ?: throw Util.missingProperty("start", "period_start", reader),
            end = end
                ?: throw Util.missingProperty("end", "period_end", reader),
            reference = reference
                ?: throw Util.missingProperty("reference", "reference", reader),
            gateway = gateway
                ?: throw Util.missingProperty("gateway", "gateway", reader),
            embeds = embeds
                ?: throw Util.missingProperty("embeds", "_embedded", reader),
            links = links
                ?: throw Util.missingProperty("links", "_links", reader)
        )
    }

    /**
     * The output key names mirror options exactly, so toJson followed by fromJson keeps every
     * field. All nine keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        subscriptionStatusAdapter.toJson(writer, value_.status)
        writer.name("created")
        dateTimeAdapter.toJson(writer, value_.created)
        writer.name("period_start")
        dateTimeAdapter.toJson(writer, value_.start)
        writer.name("period_end")
        dateTimeAdapter.toJson(writer, value_.end)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("gateway")
        stringAdapter.toJson(writer, value_.gateway)
        writer.name("_embedded")
        subscriptionEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        subscriptionLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
