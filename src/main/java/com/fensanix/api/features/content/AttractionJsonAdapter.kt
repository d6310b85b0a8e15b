/*
 * Converts Attraction to and from a JSON object of eleven list-valued keys, each mapped to a
 * differently named Kotlin property, such as title to titles and field_area to areas. Every
 * property has a default and its own bit in mask0. Any present key must hold a non-null list,
 * while absent keys are left for the defaults constructor to fill. The element adapters come from
 * the Moshi instance, with one StringValue list adapter and one WhatsOnUri list adapter each
 * reused for several keys. toJson writes all eleven keys in the same order as the options.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

/**
 * @see Attraction
 */
@Suppress("unused")
class AttractionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attraction>() {
    /**
     * Position in this list gives the when index and the mask bit: uuid is 0 and bit 0, and so on
     * up to field_area at 10 and bit 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "title",
        "body",
        "field_location",
        "field_lead_image",
        "field_website",
        "field_video_link",
        "translations",
        "field_attraction_type",
        "field_accessibility",
        "field_area"
    )

    /**
     * Reused for uuid, title, body and field_area, which all hold lists of StringValue.
     */
    private val listOfStringValueAdapter: JsonAdapter<List<StringValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StringValue::class.java),
            emptySet(), "uuid")

    /**
     * Point is the GeoJSON type; its adapter must be registered on the Moshi instance passed in.
     */
    private val listOfPointAdapter: JsonAdapter<List<Point>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Point::class.java),
            emptySet(), "locations")

    private val listOfWhatsOnImageAdapter: JsonAdapter<List<WhatsOnImage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnImage::class.java),
            emptySet(), "images")

    /**
     * Serves both field_website and field_video_link.
     */
    private val listOfWhatsOnUriAdapter: JsonAdapter<List<WhatsOnUri>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnUri::class.java),
            emptySet(), "websites")

    private val listOfContentLanguageAdapter: JsonAdapter<List<ContentLanguage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentLanguage::class.java),
            emptySet(), "translations")

    private val listOfEmbeddedAttractionTypeAdapter: JsonAdapter<List<EmbeddedAttractionType>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EmbeddedAttractionType::class.java),
            emptySet(), "types")

    private val listOfAccessibilityFieldAdapter: JsonAdapter<List<AccessibilityField>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AccessibilityField::class.java),
            emptySet(), "accessibility")

    /**
     * Filled on the first reflective build and read on later ones. Concurrent first builds each
     * store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Attraction>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attraction").append(')')
    }

    override fun fromJson(reader: JsonReader): Attraction {
        var uuid: List<StringValue>? = null
        var titles: List<StringValue>? = null
        var bodies: List<StringValue>? = null
        var locations: List<Point>? = null
        var images: List<WhatsOnImage>? = null
        var websites: List<WhatsOnUri>? = null
        var videos: List<WhatsOnUri>? = null
        var translations: List<ContentLanguage>? = null
        var types: List<EmbeddedAttractionType>? = null
        var accessibility: List<AccessibilityField>? = null
        var areas: List<StringValue>? = null
        // Bits 0 to 10 start set and are cleared one per key read; the higher bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // uuid is a list like the other keys, and a JSON null for it throws rather
                    // than falling back to the default.
                    uuid = listOfStringValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    titles = listOfStringValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titles", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bodies = listOfStringValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bodies", "body", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    locations = listOfPointAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locations", "field_location", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    images = listOfWhatsOnImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "field_lead_image", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    websites = listOfWhatsOnUriAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("websites", "field_website", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Same adapter as websites; only the key and the bit differ.
                    videos = listOfWhatsOnUriAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videos", "field_video_link", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    translations = listOfContentLanguageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("translations", "translations", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    types = listOfEmbeddedAttractionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("types", "field_attraction_type", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    accessibility = listOfAccessibilityFieldAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessibility", "field_accessibility", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // If any key appears twice, the later list replaces the earlier one, and its
                    // bit is simply cleared again.
                    areas = listOfStringValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("areas", "field_area", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has bits 0 to 10 cleared, so all eleven keys were read. Example: a body with
        // only uuid and title gives 0xfffffffc, and the reflective path then fills the other nine
        // from Attraction's defaults.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Attraction(
                uuid = uuid!!,
                titles = titles!!,
                bodies = bodies!!,
                locations = locations!!,
                images = images!!,
                websites = websites!!,
                videos = videos!!,
                translations = translations!!,
                types = types!!,
                accessibility = accessibility!!,
                areas = areas!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Attraction> = this.constructorRef
                ?: Attraction::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent lists are passed as null with their bits still set, so the defaults replace
            // them. The types looked up above (eleven List, the Int mask, the marker) must match
            // these arguments in count and order.
            localConstructor.newInstance(
                uuid,
                titles,
                bodies,
                locations,
                images,
                websites,
                videos,
                translations,
                types,
                accessibility,
                areas,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every list, empty ones included, under its JSON key.
     */
    override fun toJson(writer: JsonWriter, value_: Attraction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        listOfStringValueAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        listOfStringValueAdapter.toJson(writer, value_.titles)
        writer.name("body")
        listOfStringValueAdapter.toJson(writer, value_.bodies)
        writer.name("field_location")
        listOfPointAdapter.toJson(writer, value_.locations)
        writer.name("field_lead_image")
        listOfWhatsOnImageAdapter.toJson(writer, value_.images)
        writer.name("field_website")
        listOfWhatsOnUriAdapter.toJson(writer, value_.websites)
        writer.name("field_video_link")
        listOfWhatsOnUriAdapter.toJson(writer, value_.videos)
        writer.name("translations")
        listOfContentLanguageAdapter.toJson(writer, value_.translations)
        writer.name("field_attraction_type")
        listOfEmbeddedAttractionTypeAdapter.toJson(writer, value_.types)
        writer.name("field_accessibility")
        listOfAccessibilityFieldAdapter.toJson(writer, value_.accessibility)
        writer.name("field_area")
        listOfStringValueAdapter.toJson(writer, value_.areas)
        writer.endObject()
    }
}
