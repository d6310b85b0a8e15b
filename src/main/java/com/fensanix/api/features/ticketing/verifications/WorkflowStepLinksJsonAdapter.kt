/*
 * Reads and writes WorkflowStepLinks as a JSON object with optional "selfie", "locations" and
 * "notification" keys, all handled by one nullable Link adapter from Moshi. fromJson accepts a
 * JSON null for each key, so no value here is rejected as unexpectedly null. A key's presence is
 * still recorded in mask0. With all three keys present the constructor is called directly;
 * otherwise the cached defaults constructor is used, which yields null for any missing link.
 * toJson writes all three names.
 */
package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see WorkflowStepLinks
 */
@Suppress("unused")
class WorkflowStepLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStepLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selfie",
        "locations",
        "notification"
    )

    /**
     * One adapter serves all three keys because they share the type Link?; the "selfie" argument
     * only labels the lookup.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "selfie")

    @Volatile
    private var constructorRef: Constructor<WorkflowStepLinks>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WorkflowStepLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): WorkflowStepLinks {
        var selfie: Link? = null
        var locations: Link? = null
        var notification: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as is, and clearing the bit stops the constructor from
                    // replacing it; since every default is null, the outcome matches an absent
                    // key.
                    selfie = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    locations = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notification = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only "notification" leaves mask0 = 0xfffffffb with bits 0 and
        // 1 set, so reflection supplies null for selfie and locations.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WorkflowStepLinks(
                selfie = selfie,
                locations = locations,
                notification = notification
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WorkflowStepLinks> = this.constructorRef
                ?: WorkflowStepLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                selfie,
                locations,
                notification,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkflowStepLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selfie")
        // Under Moshi's default writer settings, a null link's name is dropped along with its
        // value; with serializeNulls on, it appears as null.
        nullableLinkAdapter.toJson(writer, value_.selfie)
        writer.name("locations")
        nullableLinkAdapter.toJson(writer, value_.locations)
        writer.name("notification")
        nullableLinkAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }
}
