/*
 * Reads and writes StopVisit as JSON with Moshi. One pass over the object matches each key against
 * a ten-name options table, decodes the value with an adapter for its type and clears that
 * parameter's bit in a mask. Every constructor parameter of StopVisit has a default, so any
 * missing key sends construction through the reflective defaults constructor, which fills the
 * gaps; a complete object uses the plain constructor instead. The reflective constructor is looked
 * up once and cached in a volatile field. toJson writes the same ten keys in the same order, using
 * "realTime" and "_links" as the wire names of isRealTime and links.
 */
package com.fensanix.api.features.network.stops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see StopVisit
 */
@Suppress("unused")
class StopVisitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StopVisit>() {
    /**
     * Each name's position is both its branch number in fromJson and its bit index in the mask,
     * because the names follow the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayTime",
        "aimedArrivalTime",
        "expectedArrivalTime",
        "aimedDepartureTime",
        "expectedDepartureTime",
        "destinationName",
        "realTime",
        "cancelled",
        "restriction",
        "_links"
    )

    /**
     * A non-null string adapter, so a JSON null displayTime is rejected rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayTime")

    /**
     * One nullable DateTime adapter serves all four time fields; how it parses the text depends on
     * the DateTime adapter registered with the Moshi instance.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "aimedArrivalTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "destinationName")

    /**
     * The boxed Boolean type is requested so that a JSON null can be kept as a null isRealTime or
     * cancelled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRealTime")

    private val nullableStopRestrictionAdapter: JsonAdapter<StopRestriction?> =
        moshi.adapter(StopRestriction::class.java, emptySet(), "_restriction")

    private val stopVisitLinksAdapter: JsonAdapter<StopVisitLinks> =
        moshi.adapter(StopVisitLinks::class.java, emptySet(), "links")

    /**
     * Cached by the first fromJson call that meets a missing key; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StopVisit>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StopVisit").append(')')
    }

    override fun fromJson(reader: JsonReader): StopVisit {
        var displayTime: String? = null
        var aimedArrivalTime: DateTime? = null
        var expectedArrivalTime: DateTime? = null
        var aimedDepartureTime: DateTime? = null
        var expectedDepartureTime: DateTime? = null
        var destinationName: String? = null
        var isRealTime: Boolean? = null
        var cancelled: Boolean? = null
        var _restriction: StopRestriction? = null
        var links: StopVisitLinks? = null
        // Starts with all 32 bits set. Bits 0 to 9 stand for the ten parameters, and a bit still
        // set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here. An absent displayTime simply keeps its bit and
                    // falls back to the empty-string default.
                    displayTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("displayTime", "displayTime", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // For the nullable fields, a JSON null still clears the bit, so an explicit
                    // null replaces the default instead of being treated as absent.
                    aimedArrivalTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expectedArrivalTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    aimedDepartureTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    expectedDepartureTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    destinationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isRealTime = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    cancelled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    _restriction = nullableStopRestrictionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // Like displayTime, links may be left out, which gives a fresh StopVisitLinks,
                    // but it may not be null.
                    links = stopVisitLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all ten bits gives 0xfffffc00. The non-null assertions below hold because
        // displayTime and links clear their bits only after a non-null read.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StopVisit(
                displayTime = displayTime!!,
                aimedArrivalTime = aimedArrivalTime,
                expectedArrivalTime = expectedArrivalTime,
                aimedDepartureTime = aimedDepartureTime,
                expectedDepartureTime = expectedDepartureTime,
                destinationName = destinationName,
                isRealTime = isRealTime,
                cancelled = cancelled,
                _restriction = _restriction,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StopVisit> = this.constructorRef
                ?: StopVisit::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    StopRestriction::class.java,
                    StopVisitLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: an object with only "displayTime" and "_links" leaves the mask at
            // 0xfffffdfe. Bits 1 to 8 are still set, so the eight other fields take their defaults
            // and the nulls passed for them are ignored.
            localConstructor.newInstance(
                displayTime,
                aimedArrivalTime,
                expectedArrivalTime,
                aimedDepartureTime,
                expectedDepartureTime,
                destinationName,
                isRealTime,
                cancelled,
                _restriction,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the raw _restriction property rather than the restriction getter, so an unset
     * restriction is not turned into pickUpAndSetDown on the way out.
     */
    override fun toJson(writer: JsonWriter, value_: StopVisit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayTime")
        stringAdapter.toJson(writer, value_.displayTime)
        writer.name("aimedArrivalTime")
        nullableDateTimeAdapter.toJson(writer, value_.aimedArrivalTime)
        writer.name("expectedArrivalTime")
        nullableDateTimeAdapter.toJson(writer, value_.expectedArrivalTime)
        writer.name("aimedDepartureTime")
        nullableDateTimeAdapter.toJson(writer, value_.aimedDepartureTime)
        writer.name("expectedDepartureTime")
        nullableDateTimeAdapter.toJson(writer, value_.expectedDepartureTime)
        writer.name("destinationName")
        nullableStringAdapter.toJson(writer, value_.destinationName)
        writer.name("realTime")
        nullableBooleanAdapter.toJson(writer, value_.isRealTime)
        writer.name("cancelled")
        nullableBooleanAdapter.toJson(writer, value_.cancelled)
        writer.name("restriction")
        nullableStopRestrictionAdapter.toJson(writer, value_._restriction)
        writer.name("_links")
        stopVisitLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
