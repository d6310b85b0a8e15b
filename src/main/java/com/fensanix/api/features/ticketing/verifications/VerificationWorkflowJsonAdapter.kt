/*
 * Maps VerificationWorkflow to and from a JSON object with keys "tag", "options" and "steps",
 * using String, List<String> and List<WorkflowStep> adapters from Moshi. fromJson reads the keys
 * in any order and clears one bit of mask0 per key seen. It then compares the mask with the value
 * that has all three low bits clear. When every key was present the regular constructor is used.
 * When any key is missing, the cached reflective defaults constructor supplies the class defaults
 * for just those keys. toJson writes the three keys in declaration order.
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
 * @see VerificationWorkflow
 */
@Suppress("unused")
class VerificationWorkflowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationWorkflow>() {
    /**
     * Order matters: selectName returns the position in this list, so index 0 is "tag", 1 is
     * "options" and 2 is "steps", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "options", "steps")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tag")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "options")

    private val listOfWorkflowStepAdapter: JsonAdapter<List<WorkflowStep>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkflowStep::class.java),
            emptySet(), "steps")

    @Volatile
    private var constructorRef: Constructor<VerificationWorkflow>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VerificationWorkflow").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationWorkflow {
        var tag: String? = null
        // The trailing underscore keeps this local from hiding the options field, which holds the
        // selectName table used in the loop.
        var options_: List<String>? = null
        var steps: List<WorkflowStep>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    options_ = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("options", "options", reader)
                    // 0xfffffffd clears bit 1, the options parameter; bit 0 belongs to tag and bit
                    // 2 (0xfffffffb) to steps.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    steps = listOfWorkflowStepAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("steps", "steps", reader)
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
        // Example: a body with only "tag" and "steps" leaves mask0 = 0xfffffffa with bit 1 still
        // set, so this test fails and options takes its empty default via reflection.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VerificationWorkflow(
                tag = tag!!,
                options = options_!!,
                steps = steps!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationWorkflow> = this.constructorRef
                ?: VerificationWorkflow::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the parameter classes looked up above: the three
            // properties in declaration order, then the int mask, then a null for the marker type.
            localConstructor.newInstance(
                tag,
                options_,
                steps,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationWorkflow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("options")
        listOfStringAdapter.toJson(writer, value_.options)
        writer.name("steps")
        listOfWorkflowStepAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }
}
