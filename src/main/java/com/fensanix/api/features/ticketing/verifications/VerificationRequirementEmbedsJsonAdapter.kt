/*
 * Reads and writes VerificationRequirementEmbeds as a JSON object whose only known key,
 * "workflow", holds an array of VerificationWorkflow decoded by a List adapter from Moshi.
 * fromJson clears bit 0 of mask0 when the key appears and then calls the constructor directly.
 * When the key does not appear, the synthetic defaults constructor, looked up once and cached, is
 * given the mask and supplies an empty list.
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
 * @see VerificationRequirementEmbeds
 */
@Suppress("unused")
class VerificationRequirementEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationRequirementEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("workflow")

    /**
     * The parameterized List<VerificationWorkflow> type makes Moshi build an adapter that decodes
     * each element with the VerificationWorkflow adapter.
     */
    private val listOfVerificationWorkflowAdapter: JsonAdapter<List<VerificationWorkflow>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VerificationWorkflow::class.java),
            emptySet(), "workflows")

    @Volatile
    private var constructorRef: Constructor<VerificationRequirementEmbeds>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("VerificationRequirementEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationRequirementEmbeds {
        var workflows: List<VerificationWorkflow>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list and clears the bit, but a JSON null
                    // throws unexpectedNull instead of falling back to the default.
                    workflows = listOfVerificationWorkflowAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workflows", "workflow", reader)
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
            VerificationRequirementEmbeds(
                workflows = workflows!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationRequirementEmbeds> = this.constructorRef
                ?: VerificationRequirementEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"_links": {}} is skipped as unknown, so mask0 stays -1 with bit 0 set, and
            // workflows takes its empty default.
            localConstructor.newInstance(
                workflows,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationRequirementEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workflow")
        // The key is written as "workflow" while the property is named workflows, which matches
        // what fromJson reads.
        listOfVerificationWorkflowAdapter.toJson(writer, value_.workflows)
        writer.endObject()
    }
}
