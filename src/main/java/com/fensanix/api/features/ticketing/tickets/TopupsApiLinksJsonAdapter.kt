/*
 * Maps TopupsApiLinks to and from a JSON links object whose keys parent, topup:category,
 * topup:favorites and self differ in part from the property names. fromJson collects each key and
 * marks the constructor parameters that were present in a bit mask. It builds the instance with
 * defaults wherever keys were missing, and then sets self, which is a property outside the
 * constructor. toJson writes all four keys back in the same order as the options list.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupsApiLinks
 */
@Suppress("unused")
class TopupsApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupsApiLinks>() {
    /**
     * Branch numbers in fromJson are positions in this list; topup:category fills categories and
     * topup:favorites fills favourites.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parent",
        "topup:category",
        "topup:favorites",
        "self"
    )

    /**
     * Used for parent and favourites, which accept a JSON null as a real value.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "parent")

    private val arrayListOfTopupCategoryAdapter: JsonAdapter<ArrayList<TopupCategory>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TopupCategory::class.java),
            emptySet(), "categories")

    /**
     * This is the same Link type as the nullable adapter; fromJson itself rejects a null self.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<TopupsApiLinks>? = null

    /**
     * 36 is 21 prefix characters, plus 14 for the class name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TopupsApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupsApiLinks {
        var parent: Link? = null
        var categories: ArrayList<TopupCategory>? = null
        var favourites: Link? = null
        var self: Link? = null
        // Bits 0 to 2 stand for parent, categories and favourites. A key clears its bit even when
        // its value is null, so an explicit null replaces the default. self has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    parent = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    categories = arrayListOfTopupCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "topup:category", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    favourites = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> self = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared. categories!! cannot fail here, because
        // bit 1 is cleared only after a non-null list was stored.
        val result: TopupsApiLinks = if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupsApiLinks(
                parent = parent,
                categories = categories!!,
                favourites = favourites
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupsApiLinks> = this.constructorRef
                ?: TopupsApiLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    ArrayList::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With only self and topup:category present, the mask is 0xfffffffd, and the synthetic
            // constructor fills in the declared defaults for parent and favourites.
            localConstructor.newInstance(
                parent,
                categories,
                favourites,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    /**
     * Names every key, including parent and favourites when they are null; whether those nulls
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TopupsApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parent")
        nullableLinkAdapter.toJson(writer, value_.parent)
        writer.name("topup:category")
        arrayListOfTopupCategoryAdapter.toJson(writer, value_.categories)
        writer.name("topup:favorites")
        nullableLinkAdapter.toJson(writer, value_.favourites)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
