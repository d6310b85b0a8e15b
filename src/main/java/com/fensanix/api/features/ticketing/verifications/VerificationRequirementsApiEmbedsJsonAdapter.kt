/*
 * Reads and writes VerificationRequirementsApiEmbeds as a JSON object whose only recognised key,
 * "verification:requirement", holds an array of VerificationRequirement objects. The array goes to
 * an ArrayList adapter obtained from Moshi, so parsing of each element is left to whatever adapter
 * Moshi has for VerificationRequirement. fromJson tracks the presence of the key in mask0. When
 * the key was seen it uses the direct constructor; otherwise it uses the reflective defaults
 * constructor, so an absent key yields an empty list. Other keys are skipped, and toJson writes
 * the single key back.
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VerificationRequirementsApiEmbeds
 */
@Suppress("unused")
class VerificationRequirementsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationRequirementsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification:requirement")

    /**
     * Requests the parameterized type ArrayList<VerificationRequirement>, so the adapter produces
     * the concrete list type the property declares rather than a plain List.
     */
    private val arrayListOfVerificationRequirementAdapter: JsonAdapter<ArrayList<VerificationRequirement>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VerificationRequirement::class.java),
            emptySet(), "requirements")

    @Volatile
    private var constructorRef: Constructor<VerificationRequirementsApiEmbeds>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("VerificationRequirementsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationRequirementsApiEmbeds {
        var requirements: ArrayList<VerificationRequirement>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requirements = arrayListOfVerificationRequirementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requirements", "verification:requirement", reader)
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
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VerificationRequirementsApiEmbeds(
                requirements = requirements!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationRequirementsApiEmbeds> = this.constructorRef
                ?: VerificationRequirementsApiEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                requirements,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationRequirementsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification:requirement")
        arrayListOfVerificationRequirementAdapter.toJson(writer, value_.requirements)
        writer.endObject()
    }
}
