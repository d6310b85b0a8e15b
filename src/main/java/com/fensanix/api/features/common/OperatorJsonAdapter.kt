/*
 * Converts Operator objects to and from JSON with Moshi, mapping snake_case keys such as
 * phone_number and area_of_operation onto Kotlin properties. fromJson matches each key against the
 * options table and decodes its value with one of three delegate adapters. Each key read also
 * clears one bit of a presence mask. The mask then picks either the plain constructor or a
 * reflective defaults constructor cached in constructorRef. toJson writes every key back in the
 * same order.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Feature

class OperatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Operator>() {

    /**
     * Key order matters: selectName returns the index of the matched key, and indexes 0 to 11 must
     * line up with the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "code",
        "name",
        "address",
        "phone_number",
        "area_of_operation",
        "email_address",
        "logo",
        "blurb",
        "opening_times",
        "centre",
        "stripe")

    /**
     * One adapter serves all ten string properties; if it returns null for a JSON null, the caller
     * turns that into an error, so these keys must hold strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * centre and stripe use nullable adapters, so a JSON null is accepted and stored as null
     * rather than rejected.
     */
    private val nullableFeatureAdapter: JsonAdapter<Feature?> =
        moshi.adapter(Feature::class.java, emptySet(), "centre")

    private val nullableOperatorStripeAdapter: JsonAdapter<OperatorStripe?> =
        moshi.adapter(OperatorStripe::class.java, emptySet(), "stripe")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Operator").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Operator>? = null

    override fun fromJson(reader: JsonReader): Operator {
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var address: String? = null
        var phoneNumber: String? = null
        var operatingArea: String? = null
        var email: String? = null
        var logo: String? = null
        var blurb: String? = null
        var openTimes: String? = null
        var centre: Feature? = null
        var stripe: OperatorStripe? = null
        // Starts with every bit set, and each key read clears the bit at its option index, so a
        // low bit still set afterwards marks a property absent from the JSON. For centre and
        // stripe, a key given as JSON null still clears its bit.
        var mask: Int = -1
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Util.unexpectedNull builds an exception naming the Kotlin property, the JSON
                    // key and the reader's position.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and (1).inv()
                }
                1 -> {
                    code = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("code", "code", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    address = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("address", "address", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    phoneNumber = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("phoneNumber", "phone_number", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    operatingArea = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operatingArea", "area_of_operation", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    email = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email_address", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    logo = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("logo", "logo", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    blurb = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("blurb", "blurb", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    openTimes = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("openTimes", "opening_times", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    centre = this.nullableFeatureAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    stripe = this.nullableOperatorStripeAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All twelve properties were present, so the primary constructor can be used directly
        if (mask == 0xfffff000.toInt()) {
            // The casts hold here because every string variable was either assigned a non-null
            // value or the loop threw.
            return Operator(
                id = id as String,
                code = code as String,
                name = name as String,
                address = address as String,
                phoneNumber = phoneNumber as String,
                operatingArea = operatingArea as String,
                email = email as String,
                logo = logo as String,
                blurb = blurb as String,
                openTimes = openTimes as String,
                centre = centre,
                stripe = stripe
            )
        } else {
            // The defaults constructor takes the twelve values, then the mask, then a marker; for
            // each set bit it ignores the value passed (null for a missing key) and uses the
            // default that Operator declares for that parameter.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Operator> =
                this.constructorRef ?: Operator::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Feature::class.java,
                    OperatorStripe::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            val `localInstance`: Operator = localConstructor.newInstance(
                id,
                code,
                name,
                address,
                phoneNumber,
                operatingArea,
                email,
                logo,
                blurb,
                openTimes,
                centre,
                stripe,
                mask,
                null
            )
            return`localInstance`
        }
    }

    override fun toJson(writer: JsonWriter, value_: Operator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, using the JSON names rather than the
        // Kotlin property names.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        this.stringAdapter.toJson(writer, value_.address)
        writer.name("phone_number")
        this.stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("area_of_operation")
        this.stringAdapter.toJson(writer, value_.operatingArea)
        writer.name("email_address")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("logo")
        this.stringAdapter.toJson(writer, value_.logo)
        writer.name("blurb")
        this.stringAdapter.toJson(writer, value_.blurb)
        writer.name("opening_times")
        this.stringAdapter.toJson(writer, value_.openTimes)
        writer.name("centre")
        // Whether a null centre or stripe is written as an explicit null or dropped along with its
        // key depends on the writer's serializeNulls setting.
        this.nullableFeatureAdapter.toJson(writer, value_.centre)
        writer.name("stripe")
        this.nullableOperatorStripeAdapter.toJson(writer, value_.stripe)
        writer.endObject()
    }
}
