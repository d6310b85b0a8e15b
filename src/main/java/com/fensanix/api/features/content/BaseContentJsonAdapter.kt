/*
 * Converts BaseContent to and from a JSON object with Moshi, and hands each list field to a list
 * adapter taken from the Moshi instance at construction. fromJson accepts keys in any order,
 * rejects explicit nulls, skips unknown keys, and records in a bit mask which of the eight
 * properties appeared. When every property appeared it calls the constructor directly. Otherwise
 * it calls the Kotlin defaults constructor through reflection, caching it across calls, so missing
 * properties get their declared empty-list defaults. toJson writes all eight keys.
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

class BaseContentJsonAdapter(moshi: Moshi) : JsonAdapter<BaseContent>() {
    /**
     * The position of each name here is the case number matched in fromJson, so reordering the
     * names means reordering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "titles", "bodies",
        "locations", "images", "websites", "videos", "translations")

    /**
     * Shared by uuid, titles and bodies; the last argument only names the field in error messages.
     */
    private val listOfStringValueAdapter: JsonAdapter<List<StringValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            StringValue::class.java), setOf(), "uuid")

    private val listOfPointAdapter: JsonAdapter<List<Point>> = moshi.adapter(Types.newParameterizedType(List::class.java, Point::class.java), emptySet(), "locations")

    private val listOfWhatsOnImageAdapter: JsonAdapter<List<WhatsOnImage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnImage::class.java), setOf(), "images")

    /**
     * Shared by websites and videos, since both hold WhatsOnUri lists.
     */
    private val listOfWhatsOnUriAdapter: JsonAdapter<List<WhatsOnUri>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnUri::class.java), setOf(), "websites")

    private val listOfContentLanguageAdapter: JsonAdapter<List<ContentLanguage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentLanguage::class.java), setOf(), "translations")

    /**
     * Filled on the first fromJson call that lacks some property; Volatile makes the stored value
     * visible to other threads, and a race at worst looks the constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<BaseContent>? = null

    override fun fromJson(reader: JsonReader): BaseContent? {
        var uuid: List<StringValue>? = null
        var titles: List<StringValue>? = null
        var bodies: List<StringValue>? = null
        var locations: List<Point>? = null
        var images: List<WhatsOnImage>? = null
        var websites: List<WhatsOnUri>? = null
        var videos: List<WhatsOnUri>? = null
        var translations: List<ContentLanguage>? = null

        // Each bit that stays set marks a property left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    uuid = listOfStringValueAdapter.fromJson(reader)

                    // An explicit JSON null fails here rather than falling back to the default.
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }

                    // Clears bit 0 for uuid; the later branches clear bits 1 through 7 in field
                    // order, for example titles clears 0x2.
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    titles = listOfStringValueAdapter.fromJson(reader)

                    if (titles == null) {
                        throw Util.unexpectedNull("titles", "titles", reader)
                    }

                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    bodies = listOfStringValueAdapter.fromJson(reader)

                    if (bodies == null) {
                        throw Util.unexpectedNull("bodies", "bodies", reader)
                    }

                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    locations = listOfPointAdapter.fromJson(reader)

                    if (locations == null) {
                        throw Util.unexpectedNull("locations", "locations", reader)
                    }

                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    images = listOfWhatsOnImageAdapter.fromJson(reader)

                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }

                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    websites = listOfWhatsOnUriAdapter.fromJson(reader)

                    if (websites == null) {
                        throw Util.unexpectedNull("websites", "websites", reader)
                    }

                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    videos = listOfWhatsOnUriAdapter.fromJson(reader)

                    if (videos == null) {
                        throw Util.unexpectedNull("videos", "videos", reader)
                    }

                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    translations = listOfContentLanguageAdapter.fromJson(reader)

                    if (translations == null) {
                        throw Util.unexpectedNull("translations", "translations", reader)
                    }

                    mask = mask and 0x00000080.inv()
                }

                -1 -> {
                    // For an unknown key, both the name and the value are consumed so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only the low eight bits cleared means every property was read: -1 with bits 0 to 7
        // cleared is 0xffffff00. If only uuid is missing, mask is 0xffffff01 and the defaults path
        // is taken.
        return if (mask == 0xffffff00.toInt()) {
            // Every local was assigned on this path, so none of the casts sees null.
            BaseContent(
                uuid = uuid as List<StringValue>,
                titles = titles as List<StringValue>,
                bodies = bodies as List<StringValue>,
                locations = locations as List<Point>,
                images = images as List<WhatsOnImage>,
                websites = websites as List<WhatsOnUri>,
                videos = videos as List<WhatsOnUri>,
                translations = translations as List<ContentLanguage>
            )
        } else {
            var constructorRef = this.constructorRef

            if (constructorRef == null) {
                // The defaults constructor takes the eight lists, an Int mask and a marker
                // argument.
                constructorRef = BaseContent::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                        List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)

                this.constructorRef = constructorRef
            }

            // Set bits in mask tell the constructor which arguments to replace with their declared
            // defaults, so the null locals passed for absent keys are ignored.
            constructorRef!!.newInstance(uuid, titles, bodies, locations, images, websites, videos, translations, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseContent?) {
        if (value_ == null) {
            // A null value is rejected instead of being written as JSON null; wrapping with
            // nullSafe() covers that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every property is written even when its list is empty, so the output always carries all
        // eight keys in the same order.
        writer.name("uuid")
        listOfStringValueAdapter.toJson(writer, value_.uuid)

        writer.name("titles")
        listOfStringValueAdapter.toJson(writer, value_.titles)

        writer.name("bodies")
        listOfStringValueAdapter.toJson(writer, value_.bodies)

        writer.name("locations")
        listOfPointAdapter.toJson(writer, value_.locations)

        writer.name("images")
        listOfWhatsOnImageAdapter.toJson(writer, value_.images)

        writer.name("websites")
        listOfWhatsOnUriAdapter.toJson(writer, value_.websites)

        writer.name("videos")
        listOfWhatsOnUriAdapter.toJson(writer, value_.videos)

        writer.name("translations")
        listOfContentLanguageAdapter.toJson(writer, value_.translations)

        writer.endObject()
    }

    override fun toString(): String {
        // A fixed label for printing the adapter; 33 is the label's length.
        return StringBuilder(33).append("GeneratedJsonAdapter(BaseContent)").toString()
    }
}
