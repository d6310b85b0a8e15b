/*
 * Converts WorkflowStep to and from a JSON object with six keys, "title" through "_links", handing
 * each value to a Moshi adapter for its type; one string adapter serves both title and
 * instruction. fromJson clears one bit of mask0 per key found, so after the loop the low six bits
 * tell which properties came from JSON. When all six are present the mask is 0xffffffc0 and the
 * constructor is called directly. Otherwise the defaults constructor, found once by reflection and
 * cached, fills in the rest. Null values are rejected for every key except "note".
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see WorkflowStep
 */
@Suppress("unused")
class WorkflowStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "instruction",
        "note",
        "stepOrder",
        "status",
        "_links"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is the same String lookup as stringAdapter, but typed as nullable so the "note" branch
     * can store a JSON null without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "stepOrder")

    private val stepStatusAdapter: JsonAdapter<StepStatus> =
        moshi.adapter(StepStatus::class.java, emptySet(), "status")

    private val workflowStepLinksAdapter: JsonAdapter<WorkflowStepLinks> =
        moshi.adapter(WorkflowStepLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<WorkflowStep>? = null

    /**
     * 34 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WorkflowStep").append(')')
    }

    override fun fromJson(reader: JsonReader): WorkflowStep {
        var title: String? = null
        var instruction: String? = null
        var note: String? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive int, and
        // reflection cannot unbox a null into it even when the mask says to use the default.
        var stepOrder: Int? = 0
        var status: StepStatus? = null
        var links: WorkflowStepLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    instruction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instruction", "instruction", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears bit 2, so note is taken from JSON as null,
                    // which equals its default anyway.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    stepOrder = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stepOrder", "stepOrder", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = stepStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    links = workflowStepLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only "title" and "status" gives mask0 = -1 & ~1 & ~16 = 0xffffffee,
        // leaving bits 1, 2, 3 and 5 set, so instruction, note, stepOrder and links get their
        // defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WorkflowStep(
                title = title!!,
                instruction = instruction!!,
                note = note,
                stepOrder = stepOrder!!,
                status = status!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WorkflowStep> = this.constructorRef
                ?: WorkflowStep::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    StepStatus::class.java,
                    WorkflowStepLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order: stepOrder is unboxed to int by
            // reflection, then come mask0 and a null marker.
            localConstructor.newInstance(
                title,
                instruction,
                note,
                stepOrder,
                status,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkflowStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("instruction")
        stringAdapter.toJson(writer, value_.instruction)
        writer.name("note")
        // Whether a null note is actually emitted along with its name depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("stepOrder")
        intAdapter.toJson(writer, value_.stepOrder)
        writer.name("status")
        stepStatusAdapter.toJson(writer, value_.status)
        writer.name("_links")
        workflowStepLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
