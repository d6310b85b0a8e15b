/*
 * Maps Permit to and from JSON, renaming activatedDate to "activationDate", expiryDate to "expiry"
 * and embeds to "_embedded". Only activatedDate and embeds have defaults, so the bitmask in
 * fromJson tracks just bits 1 and 3. id and expiryDate are checked separately and must be present.
 * DateTime values pass through whatever DateTime adapters the Moshi instance supplies; two are
 * kept so that one tolerates null and the other rejects it.
 */
package com.fensanix.api.features.ticketing.permits

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see Permit
 */
@Suppress("unused")
class PermitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Permit>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "activationDate",
        "expiry",
        "_embedded"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same type as dateTimeAdapter, but it returns null for a JSON null. It is used only for
     * "activationDate".
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "activatedDate")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "expiryDate")

    private val permitEmbedsAdapter: JsonAdapter<PermitEmbeds> =
        moshi.adapter(PermitEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<Permit>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Permit").append(')')
    }

    override fun fromJson(reader: JsonReader): Permit {
        var id: String? = null
        var activatedDate: DateTime? = null
        var expiryDate: DateTime? = null
        var embeds: PermitEmbeds? = null
        // Bits follow constructor position: bit 1 is activatedDate and bit 3 is embeds. Bits 0 and
        // 2 belong to id and expiryDate, which have no default, so they are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no mask update here, because id has no default; if it is absent, that
                // is caught after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    activatedDate = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> expiryDate = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiryDate", "expiry", reader)
                3 -> {
                    embeds = permitEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both defaulted keys present, the mask is -1 with bits 1 and 3 cleared, which is
        // 0xfffffff5. Example: a permit not yet activated lacks "activationDate", so bit 1 stays
        // set (0xfffffff7). It then takes the reflective path, where activatedDate falls back to
        // its default of null.
        return if (mask0 == 0xfffffff5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Permit(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                activatedDate = activatedDate,
                expiryDate = expiryDate
                    ?: throw Util.missingProperty("expiryDate", "expiry", reader),
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Permit> = this.constructorRef
                ?: Permit::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    PermitEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id and expiry are checked on this path too. A missing required key therefore fails
            // with missingProperty whichever constructor is chosen.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                activatedDate,
                expiryDate
                    ?: throw Util.missingProperty("expiryDate", "expiry", reader),
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Permit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("activationDate")
        // A null activatedDate goes to the nullable adapter rather than failing.
        nullableDateTimeAdapter.toJson(writer, value_.activatedDate)
        writer.name("expiry")
        dateTimeAdapter.toJson(writer, value_.expiryDate)
        writer.name("_embedded")
        permitEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
