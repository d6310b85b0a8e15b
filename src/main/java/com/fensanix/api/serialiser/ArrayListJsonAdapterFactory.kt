package com.fensanix.api.serialiser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes `ArrayList<E>` as a JSON array, through the adapter of `List<E>`. Moshi knows
 * only the collection interfaces, and the models' generated adapters ask for ArrayList fields
 * (a line's stops, an icon's styles, ...).
 */
object ArrayListJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != ArrayList::class.java) return null
        val element = Types.collectionElementType(type, ArrayList::class.java)
        val list: JsonAdapter<List<Any?>> = moshi.adapter(Types.newParameterizedType(List::class.java, element))
        return object : JsonAdapter<ArrayList<Any?>>() {
            override fun fromJson(reader: JsonReader): ArrayList<Any?>? = list.fromJson(reader)?.let { ArrayList(it) }

            override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)

            override fun toString() = "$list.arrayList()"
        }.nullSafe()
    }
}
