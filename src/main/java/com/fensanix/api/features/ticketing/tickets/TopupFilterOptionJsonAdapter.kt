/*
 * Converts JSON objects keyed "label", "labelWithQuantity", "selected", "default" and "_links"
 * into TopupFilterOption values and back. fromJson reads the fields into locals and tracks in a
 * bit mask which of the three defaulted parameters appeared. It builds the object directly when
 * all three did, and otherwise through a reflectively found defaults constructor cached in
 * constructorRef. toJson always writes all five keys in a fixed order.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupFilterOptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TopupFilterOption>() {
    /**
     * selectName returns indexes 0 to 4 following this list, so reordering it breaks the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "labelWithQuantity",
            "selected", "default", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "label")

    /**
     * The same Boolean adapter serves both selected and default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "selected")

    private val topupFilterOptionLinksAdapter: JsonAdapter<TopupFilterOptionLinks> =
            moshi.adapter<TopupFilterOptionLinks>(TopupFilterOptionLinks::class.java, emptySet(),
                    "links")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<TopupFilterOption>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TopupFilterOption").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupFilterOption {
        var label: String? = null
        var quantityLabel: String? = null
        var selected: Boolean? = false
        var default: Boolean? = false
        var links: TopupFilterOptionLinks? = null
        // Bits 2, 3 and 4 stand for selected, default and links, their constructor positions, and
        // each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                1 -> quantityLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quantityLabel", "labelWithQuantity", reader)
                2 -> {
                    // Although selected has a default, an explicit JSON null is rejected rather
                    // than falling back to it.
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selected", "selected", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                            "default", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    links = topupFilterOptionLinksAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys were
        // present. JSON with only label, labelWithQuantity and selected leaves the mask at
        // 0xfffffffb, with bits 3 and 4 still set, so the reflective branch runs.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopupFilterOption(
                    label = label ?: throw Util.missingProperty("label", "label", reader),
                    quantityLabel = quantityLabel ?: throw Util.missingProperty("quantityLabel",
                            "labelWithQuantity", reader),
                    selected = selected!!,
                    default = default!!,
                    links = links as TopupFilterOptionLinks
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TopupFilterOption> = this.constructorRef ?:
            TopupFilterOption::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, TopupFilterOptionLinks::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For each set bit, the constructor substitutes the declared default (false, false, or
            // a new TopupFilterOptionLinks) and ignores the argument passed; the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                    label ?: throw Util.missingProperty("label", "label", reader),
                    quantityLabel ?: throw Util.missingProperty("quantityLabel",
                            "labelWithQuantity", reader),
                    selected,
                    default,
                    links,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupFilterOption?) {
        if (value_ == null) {
            // Null input must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("labelWithQuantity")
        stringAdapter.toJson(writer, value_.quantityLabel)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("_links")
        topupFilterOptionLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
