/*
 * Parses and writes the OAuth token response LoginApiResponse, mapping snake_case JSON names such
 * as "access_token" and "expires_in" to the class's properties. Every constructor parameter has a
 * default, so fromJson requires no member. It notes in mask0 each member it sees and refuses a
 * JSON null only for "roles". When all five members were present it calls the constructor
 * directly; otherwise the cached defaults constructor fills in the rest. toJson emits the five
 * members in the order of options.
 */
package com.fensanix.api.features.user.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see LoginApiResponse
 */
@Suppress("unused")
class LoginApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginApiResponse>() {
    /**
     * selectName returns the position in this list, so access_token is 0 and roles is 4. The same
     * position fixes which mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "expires_in",
        "refresh_token",
        "user_id",
        "roles"
    )

    /**
     * Shared by access_token, refresh_token and user_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * Uses the boxed Long type, so a JSON null is read as null instead of failing as a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresAt")

    /**
     * Built from a parameterized List<String> type so that Moshi knows the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "roles")

    @Volatile
    private var constructorRef: Constructor<LoginApiResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LoginApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginApiResponse {
        var accessToken: String? = null
        var expiresAt: Long? = null
        var refreshToken: String? = null
        var userId: String? = null
        var roles: List<String>? = null
        // All bits start set, and each branch clears the bit of its own parameter. The final value
        // therefore shows which of the five members appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for roles throws here, so it cannot replace the empty-list
                    // default with null.
                    roles = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roles", "roles", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared. A response with only access_token and
        // expires_in ends as 0xfffffffc, so refresh_token, user_id and roles take their defaults
        // through the reflective path. roles!! holds here because bit 4 is cleared only after a
        // non-null list was assigned.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LoginApiResponse(
                accessToken = accessToken,
                expiresAt = expiresAt,
                refreshToken = refreshToken,
                userId = userId,
                roles = roles!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LoginApiResponse> = this.constructorRef
                ?: LoginApiResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the parameter order passed to getDeclaredConstructor, then the
            // mask, then a null marker.
            localConstructor.newInstance(
                accessToken,
                expiresAt,
                refreshToken,
                userId,
                roles,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * expiresAt is written back under "expires_in", carrying the same number of seconds that was
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: LoginApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        nullableLongAdapter.toJson(writer, value_.expiresAt)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("roles")
        listOfStringAdapter.toJson(writer, value_.roles)
        writer.endObject()
    }
}
