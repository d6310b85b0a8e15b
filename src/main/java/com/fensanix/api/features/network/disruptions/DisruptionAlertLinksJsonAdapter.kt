/*
 * Converts DisruptionAlertLinks to and from JSON with Moshi, reading only the "info" key through a
 * nullable Link adapter and skipping all other keys. A one-bit mask records whether "info"
 * appeared. If it did, the primary constructor is called; if not, the reflectively found and
 * cached default-argument constructor supplies the default. toJson always names "info".
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [DisruptionAlertLinks]
 */
class DisruptionAlertLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptionAlertLinks>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("info")

    /**
     * Typed as Link?, so an explicit JSON null is accepted here, unlike the keys in the alert
     * adapter.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "info")

    @Volatile
    private var constructorRef: Constructor<DisruptionAlertLinks>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("DisruptionAlertLinks").append(')') }
    override fun fromJson(reader: JsonReader): DisruptionAlertLinks {
        var localUnset = -1
        reader.beginObject()
        var info: Link? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    info = nullableLinkAdapter.fromJson(reader)
                    // A null value is kept and still clears the bit; since info defaults to null,
                    // an absent key and an explicit null both give info = null and differ only in
                    // which constructor builds the object.
                    localUnset = localUnset and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, meaning bit 1 was cleared because "info" was read.
        if (localUnset == 1.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DisruptionAlertLinks(
                info = info
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameters are the Link value, the int mask and the marker; the lookup runs
                // once per adapter instance and is then reused through constructorRef.
                localConstructor = DisruptionAlertLinks::class.java.getDeclaredConstructor(
                    Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                info, localUnset, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisruptionAlertLinks?) {
        // A null object is rejected in the same way as in the alert adapter, not written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullableLinkAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
