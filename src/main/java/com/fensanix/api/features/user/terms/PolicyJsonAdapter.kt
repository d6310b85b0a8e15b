/*
 * Converts JSON objects to Policy values and back with Moshi, mapping the key "_links" to links.
 * fromJson decodes each known key through a per-type adapter and clears one mask bit per key seen.
 * The final mask picks either the plain constructor or a cached reflective one that applies
 * defaults. toJson always writes all four keys in a fixed order.
 */
package com.fensanix.api.features.user.terms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Policy>() {

    /**
     * selectName returns the index in this list, so the order here must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentVersion",
            "effectiveFrom", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "effectiveFrom")

    private val policyLinksAdapter: JsonAdapter<PolicyLinks?> = moshi.adapter(
            PolicyLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<Policy>? = null

    /**
     * The capacity of 28 is the exact length: 21 for the prefix, 6 for the name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Policy").append(')')
    }

    override fun fromJson(reader: JsonReader): Policy {
        // Bits 0 to 3 stand for title, currentVersion, effectiveFrom and links; all start set, and
        // each is cleared once its key is read.
        var mask0 = -1

        reader.beginObject()
        var title: String? = null
        var currentVersion: String? = null
        var effectiveFrom: String? = null
        var links: PolicyLinks? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currentVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentVersion", "currentVersion", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here is kept as null and still clears bit 2, so it is not
                    // replaced by a default.
                    effectiveFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    links = policyLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                            "_links", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all four keys leaves exactly 0xfffffff0. Example: if only title and
        // currentVersion are present, -1 & ~1 & ~2 = 0xfffffffc, which takes the else branch.
        return if (mask0 == 0xfffffff0.toInt()) {
            Policy(
                    title = title!!,
                    currentVersion = currentVersion!!,
                    effectiveFrom = effectiveFrom,
                    links = links!!
            )
        } else {
            // Kotlin's default-argument constructor takes the mask plus a marker. Each bit still
            // set makes that parameter use its declared default, so the nulls passed for missing
            // keys are ignored.
            val localConstructor = this.constructorRef
                ?: Policy::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, PolicyLinks::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                    title,
                    currentVersion,
                    effectiveFrom,
                    links,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("currentVersion")
        stringAdapter.toJson(writer, value_.currentVersion)
        writer.name("effectiveFrom")
        nullableStringAdapter.toJson(writer, value_.effectiveFrom)
        writer.name("_links")
        policyLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
