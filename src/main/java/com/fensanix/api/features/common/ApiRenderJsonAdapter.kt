/*
 * Reads and writes ApiRender as a JSON object with one key, groupBy, which holds a list of
 * ApiGroup or null. fromJson walks the object's keys and records in a bitmask whether groupBy
 * appeared. It then builds the value with the ordinary constructor when the key was present. When
 * the key was absent, it uses the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef. toJson always writes the groupBy key, as JSON null when the list is null.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ApiRender
 */
@Suppress("unused")
class ApiRenderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRender>() {
    /**
     * selectName returns 0 for groupBy and -1 for any other key, which sends that key to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupBy")

    private val nullableListOfApiGroupAdapter: JsonAdapter<List<ApiGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiGroup::class.java),
            emptySet(), "groupBy")

    /**
     * Holds the defaults constructor after its first lookup. If two threads both find it empty,
     * each looks up and stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiRender>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiRender").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiRender {
        var groupBy: List<ApiGroup>? = null
        // Every bit starts set; a set bit tells the defaults constructor to use the property's
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupBy = nullableListOfApiGroupAdapter.fromJson(reader)
                    // Clearing bit 0 marks groupBy as given even when its value is JSON null, so
                    // an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, so the reflective path runs with bit 0 set and
        // ApiRender's own default applies. {"groupBy":[]} yields 0xfffffffe and the direct call.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ApiRender(
                groupBy = groupBy
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiRender> = this.constructorRef
                ?: ApiRender::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                groupBy,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiRender?) {
        if (value_ == null) {
            // nullSafe lets a JSON null be handled before this adapter is reached, which is why a
            // null here is refused.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupBy")
        nullableListOfApiGroupAdapter.toJson(writer, value_.groupBy)
        writer.endObject()
    }
}
