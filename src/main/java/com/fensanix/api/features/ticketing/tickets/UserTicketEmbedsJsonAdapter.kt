/*
 * Converts UserTicketEmbeds, the parts embedded in a user ticket, to and from JSON, handing each
 * part to a Moshi adapter for its type: topup, coverage, passenger classes, activation schedule,
 * words and barcode. Every parameter has a default, so fromJson tolerates missing keys. It marks
 * each key seen in a bit mask and picks the plain constructor when all six were present, and the
 * cached synthetic defaults constructor otherwise. Only barcode may be null in the JSON; an
 * explicit null for any of the other five throws. toJson writes all six keys in a fixed order.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see UserTicketEmbeds
 */
@Suppress("unused")
class UserTicketEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserTicketEmbeds>() {
    /**
     * Order matters: selectName returns these positions and the branches in fromJson use them, for
     * example 2 for passenger:class and 4 for word.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topup",
        "coverage",
        "passenger:class",
        "activate:schedule",
        "word",
        "barcode"
    )

    private val topupAdapter: JsonAdapter<Topup> =
        moshi.adapter(Topup::class.java, emptySet(), "topup")

    private val coverageAdapter: JsonAdapter<Coverage> =
        moshi.adapter(Coverage::class.java, emptySet(), "coverage")

    /**
     * The list adapters are requested by parameterized type, because a plain class cannot express
     * List<PassengerClass>; the same holds for the word list below.
     */
    private val listOfPassengerClassAdapter: JsonAdapter<List<PassengerClass>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PassengerClass::class.java),
            emptySet(), "passengerClasses")

    private val userTicketActivateScheduleAdapter: JsonAdapter<UserTicketActivateSchedule> =
        moshi.adapter(UserTicketActivateSchedule::class.java, emptySet(), "activateSchedule")

    private val listOfWordAdapter: JsonAdapter<List<Word>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Word::class.java),
            emptySet(), "wordsOfTheDay")

    /**
     * Its null result is accepted, unlike the other adapters' results, because barcode is
     * nullable.
     */
    private val nullableUserTicketBarcodeAdapter: JsonAdapter<UserTicketBarcode?> =
        moshi.adapter(UserTicketBarcode::class.java, emptySet(), "barcode")

    @Volatile
    private var constructorRef: Constructor<UserTicketEmbeds>? = null

    /**
     * 38 is 21 prefix characters, plus 16 for the class name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserTicketEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): UserTicketEmbeds {
        var topup: Topup? = null
        var coverage: Coverage? = null
        var passengerClasses: List<PassengerClass>? = null
        var activateSchedule: UserTicketActivateSchedule? = null
        var wordsOfTheDay: List<Word>? = null
        var barcode: UserTicketBarcode? = null
        // Bits 0 to 5 follow the constructor order, from topup to barcode. The non-null fields
        // clear their bit only after a non-null value was stored, while barcode clears bit 5 even
        // for null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topup = topupAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topup", "topup", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    coverage = coverageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverage", "coverage", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    passengerClasses = listOfPassengerClassAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passengerClasses", "passenger:class", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    activateSchedule = userTicketActivateScheduleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activateSchedule", "activate:schedule", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    wordsOfTheDay = listOfWordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wordsOfTheDay", "word", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    barcode = nullableUserTicketBarcodeAdapter.fromJson(reader)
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
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, so every key was present and the !! calls
        // cannot fail. JSON with only topup and barcode gives 0xffffffde, and the other four
        // fields take their declared defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserTicketEmbeds(
                topup = topup!!,
                coverage = coverage!!,
                passengerClasses = passengerClasses!!,
                activateSchedule = activateSchedule!!,
                wordsOfTheDay = wordsOfTheDay!!,
                barcode = barcode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserTicketEmbeds> = this.constructorRef
                ?: UserTicketEmbeds::class.java.getDeclaredConstructor(
                    Topup::class.java,
                    Coverage::class.java,
                    List::class.java,
                    UserTicketActivateSchedule::class.java,
                    List::class.java,
                    UserTicketBarcode::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent fields are passed as null. The synthetic constructor replaces each one whose
            // bit is still set with its default, so those nulls do not reach the non-null
            // properties.
            localConstructor.newInstance(
                topup,
                coverage,
                passengerClasses,
                activateSchedule,
                wordsOfTheDay,
                barcode,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Emits all six keys in constructor order, which is also the order of the options list. A null
     * barcode is written as a null value, which the writer may drop depending on serializeNulls.
     */
    override fun toJson(writer: JsonWriter, value_: UserTicketEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topup")
        topupAdapter.toJson(writer, value_.topup)
        writer.name("coverage")
        coverageAdapter.toJson(writer, value_.coverage)
        writer.name("passenger:class")
        listOfPassengerClassAdapter.toJson(writer, value_.passengerClasses)
        writer.name("activate:schedule")
        userTicketActivateScheduleAdapter.toJson(writer, value_.activateSchedule)
        writer.name("word")
        listOfWordAdapter.toJson(writer, value_.wordsOfTheDay)
        writer.name("barcode")
        nullableUserTicketBarcodeAdapter.toJson(writer, value_.barcode)
        writer.endObject()
    }
}
