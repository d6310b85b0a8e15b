/*
 * Converts PassengerClass to and from JSON with Moshi: id is required, while quantity and name
 * fall back to 1 and "". fromJson marks in mask0 each defaulted property it reads. It calls the
 * primary constructor when both were read, and otherwise the synthetic defaults constructor,
 * looked up once and cached in constructorRef.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PassengerClass
 */
@Suppress("unused")
class PassengerClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassengerClass>() {
    /**
     * Indices 0, 1 and 2 returned by selectName match id, quantity and name in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity", "name")

    /**
     * Shared by id and name; "id" only labels it in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<PassengerClass>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PassengerClass").append(')')
    }

    override fun fromJson(reader: JsonReader): PassengerClass {
        var id: String? = null
        // Starts at 0, not null, so the boxed value handed to newInstance is never null for the
        // primitive int parameter. When quantity is absent its mask bit stays set and the
        // constructor discards the 0 for the default 1.
        var quantity: Int? = 0
        var name: String? = null
        // Bit 1 tracks quantity and bit 2 tracks name; id has no default, so bit 0 is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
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
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. For {"id":"adult","name":"Adult"} only bit 2
        // is cleared, giving 0xfffffffb, so the else branch runs and quantity becomes 1. No range
        // check is made, so a quantity of 0 or below is kept as given.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PassengerClass(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                quantity = quantity!!,
                name = name!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PassengerClass> = this.constructorRef
                ?: PassengerClass::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id is checked here too, since the mask says nothing about it; a missing id throws
            // missingProperty in both branches.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                quantity,
                name,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all three properties, so quantity and name appear even when they hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: PassengerClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
