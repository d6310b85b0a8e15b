/*
 * Turns UserApiRequestBody into a JSON object with "username" and "password" and reads it back.
 * Both members are optional nullable strings read by one shared adapter. fromJson records in mask0
 * which of them appeared and chooses between the plain constructor and the cached defaults
 * constructor. toJson passes both members to the writer, including a null username.
 */
package com.fensanix.api.features.user.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see UserApiRequestBody
 */
@Suppress("unused")
class UserApiRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserApiRequestBody>() {
    /**
     * Index 0 is "username" and index 1 is "password"; any other name gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

    /**
     * Used for both members, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Volatile
    private var constructorRef: Constructor<UserApiRequestBody>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserApiRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UserApiRequestBody {
        var username: String? = null
        var password: String? = null
        // Bit 0 tracks username and bit 1 tracks password. A member sent as a JSON null still
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffc means both bits were cleared. A body with only "password" leaves 0xfffffffe,
        // and the defaults constructor gives username its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserApiRequestBody(
                username = username,
                password = password
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserApiRequestBody> = this.constructorRef
                ?: UserApiRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                username,
                password,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null body throws instead of being written as JSON null. Callers that need a JSON null wrap
     * the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: UserApiRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
