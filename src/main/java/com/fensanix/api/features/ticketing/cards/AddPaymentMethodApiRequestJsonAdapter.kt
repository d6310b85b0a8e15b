/*
 * Moshi adapter for AddPaymentMethodApiRequest that reads and writes a JSON object holding one
 * "tokenId" string. fromJson walks the object's keys, reads "tokenId" through the String adapter
 * and skips every other key, while a bit mask records whether the token was found. With the key
 * present, the constructor is called directly. Without it, a reflective constructor, looked up
 * once and kept in a volatile field, lets the class default apply.
 */
package com.fensanix.api.features.ticketing.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddPaymentMethodApiRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethodApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tokenId")
    @Volatile
    private var constructorRef:
        Constructor<AddPaymentMethodApiRequest>? = null
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AddPaymentMethodApiRequest").append(')') }

    override fun fromJson(reader: JsonReader): AddPaymentMethodApiRequest? {
        reader.beginObject()
        var tokenId: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for tokenId throws instead of being stored, since the property
                    // is non-null.
                    tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId",
                        "tokenId", reader)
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
        // Example: {"tokenId":"x","extra":1} ends with mask 0xfffffffe and uses the direct call,
        // while {"extra":1} leaves the mask at -1 and goes the reflective way.
        return if (mask0 == 0xfffffffe.toInt()) {
            AddPaymentMethodApiRequest(
                tokenId = tokenId!!
            )
        } else {
            // The signature is (String, int mask, DefaultConstructorMarker); set bits in the mask
            // mark parameters to default, and the marker argument is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AddPaymentMethodApiRequest> = this.constructorRef ?:
            AddPaymentMethodApiRequest::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
            localConstructor.newInstance(
                tokenId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddPaymentMethodApiRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.endObject()
    }
}
