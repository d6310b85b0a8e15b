/*
 * Converts InflatedAttractionIcon to and from a JSON object that holds a required "url" string and
 * an optional "styles" array of WhatsOnImage. Reading matches keys against a fixed options table
 * and passes each value to a per-type adapter taken from the supplied Moshi. A bit mask records
 * whether "styles" appeared. If it did, the normal constructor is used; otherwise a cached
 * defaults constructor receives the mask so the class supplies styles itself. Writing emits both
 * keys in a fixed order.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class InflatedAttractionIconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InflatedAttractionIcon>() {
    /**
     * Index 0 is "url" and index 1 is "styles"; the when-branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "styles")

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(String::class.java,
        emptySet(), "url")

    private val arrayListOfWhatsOnImageAdapter:
            JsonAdapter<ArrayList<WhatsOnImage>> =
            moshi.adapter<ArrayList<WhatsOnImage>>(Types.newParameterizedType(ArrayList::class.java,
                WhatsOnImage::class.java), emptySet(), "styles")

    /**
     * Looked up on the first read that lacks "styles" and reused afterwards; if two threads race,
     * the lookup only runs twice.
     */
    @Volatile
    private var constructorRef:
            Constructor<InflatedAttractionIcon>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("InflatedAttractionIcon").append(')')
    }

    override fun fromJson(reader: JsonReader): InflatedAttractionIcon {
        var url: String? = null
        var styles: ArrayList<WhatsOnImage>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    styles = arrayListOfWhatsOnImageAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("styles", "styles", reader)
                    // Clear the "styles" default bit
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask starts at -1 (0xFFFFFFFF), and reading "styles" clears bit 1 to give -3
        // (0xFFFFFFFD), so this holds only when every field came from JSON.
        if (mask0 == 0xfffffffd.toInt()) {
            return InflatedAttractionIcon(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                styles = styles as ArrayList<WhatsOnImage>
            )
        } else {
            // The Int mask and marker parameters select the defaults constructor. There, bit 1
            // still being set means styles takes its declared default, and the null passed for it
            // is ignored.
            val localConstructor: Constructor<InflatedAttractionIcon> = this.constructorRef ?:
            InflatedAttractionIcon::class.java.getDeclaredConstructor(String::class.java,
                ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(url ?: throw Util.missingProperty("url", "url",
                reader), styles, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InflatedAttractionIcon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("styles")
        arrayListOfWhatsOnImageAdapter.toJson(writer, value_.styles)
        writer.endObject()
    }
}
