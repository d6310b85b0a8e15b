/*
 * Converts a UserTicket to and from a JSON object with Moshi, mapping twelve JSON keys to
 * constructor arguments. Reading walks the object key by key and hands each value to a per-type
 * adapter obtained once from the Moshi instance. It also records in a bitmask which of the four
 * optional keys were seen. After the object closes, required values are checked and the ticket is
 * built either with the ordinary constructor or, if any optional key was absent, with a
 * reflectively found constructor that takes the mask and fills in defaults. Writing emits all
 * twelve keys in a fixed order.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class UserTicketJsonAdapter(moshi: Moshi) : JsonAdapter<UserTicket>() {
    /**
     * Positions in this table are the indexes selectName returns in fromJson, so the order must
     * match when branches 0 to 11; the last two keys are "_links" and "_embedded", not the
     * property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "expiry", "activationDate", "purchaseDate", "purchaseExpiry", "purchasePrice",
        "originalQuantity", "remainingQuantity", "passengers", "disabled", "_links", "_embedded")

    /**
     * Each adapter serves every field of its type, for example dateTimeAdapter reads both expiry
     * and purchaseDate and intAdapter all three numbers; the last argument only labels the field
     * in errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "expiry")

    /**
     * Same type request as dateTimeAdapter; nullability is decided in fromJson, which null-checks
     * values read through dateTimeAdapter but lets activationDate and purchaseExpiry stay null.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
        emptySet(), "activationDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "purchasePrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "passengers")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "disabled")

    private val userTicketLinksAdapter: JsonAdapter<UserTicketLinks> = moshi.adapter(UserTicketLinks::class.java,
        emptySet(), "links")

    private val userTicketEmbedsAdapter: JsonAdapter<UserTicketEmbeds> = moshi.adapter(UserTicketEmbeds::class.java,
        emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<UserTicket>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserTicket)"
    }

    /**
     * Every local starts null except disabled, which starts false; a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): UserTicket {
        reader.beginObject()
        var id: String? = null
        var expiry: DateTime? = null
        var activationDate: DateTime? = null
        var purchaseDate: DateTime? = null
        var purchaseExpiry: DateTime? = null
        var purchasePrice: Int? = null
        var originalQuantity: Int? = null
        var remainingQuantity: Int? = null
        var passengers: String? = null
        var disabled: Boolean? = false
        var links: UserTicketLinks? = null
        var embeds: UserTicketEmbeds? = null
        // All bits set; only the branches for passengers, disabled, _links and _embedded clear a
        // bit (8, 9, 10, 11), and any bit still set later tells the defaults constructor to use
        // that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with the reader's path,
                    // while a key that never appears is caught after endObject by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    expiry = this.dateTimeAdapter.fromJson(reader)
                    if (expiry == null) {
                        throw Util.unexpectedNull("expiry", "expiry",
                            reader)
                    }
                }
                2 -> {
                    // activationDate and purchaseExpiry accept null and have no mask bit, so when
                    // absent they reach the constructor as null.
                    activationDate = this.nullableDateTimeAdapter.fromJson(reader)
                }
                3 -> {
                    purchaseDate = this.dateTimeAdapter.fromJson(reader)
                    if (purchaseDate == null) {
                        throw Util.unexpectedNull("purchaseDate",
                            "purchaseDate", reader)
                    }
                }
                4 -> {
                    purchaseExpiry =
                        this.nullableDateTimeAdapter.fromJson(reader)
                }
                5 -> {
                    purchasePrice = this.intAdapter.fromJson(reader)
                    if (purchasePrice == null) {
                        throw Util.unexpectedNull("purchasePrice",
                            "purchasePrice", reader)
                    }
                }
                6 -> {
                    originalQuantity = this.intAdapter.fromJson(reader)
                    if (originalQuantity == null) {
                        throw Util.unexpectedNull("originalQuantity",
                            "originalQuantity", reader)
                    }
                }
                7 -> {
                    remainingQuantity =
                        this.intAdapter.fromJson(reader)
                    if (remainingQuantity == null) {
                        throw Util.unexpectedNull("remainingQuantity",
                            "remainingQuantity", reader)
                    }
                }
                8 -> {
                    passengers = this.nullableStringAdapter.fromJson(reader)
                    // -0x101 is the bitwise inverse of 0x100, so this clears only bit 8; a JSON
                    // null here still counts as present and is passed on as null.
                    mask = mask and -0x101
                }
                9 -> {
                    disabled = this.booleanAdapter.fromJson(reader)
                    if (disabled == null) {
                        throw Util.unexpectedNull("disabled", "disabled",
                            reader)
                    }
                    // -0x201 is the inverse of 0x200 and clears bit 9; the _links and _embedded
                    // branches clear bits 10 and 11 the same way.
                    mask = mask and -0x201
                }
                10 -> {
                    links = this.userTicketLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    mask = mask and -0x401
                }
                11 -> {
                    embeds = this.userTicketEmbedsAdapter.fromJson(reader)
                    if (embeds == null) {
                        throw Util.unexpectedNull("embeds", "_embedded",
                            reader)
                    }
                    mask = mask and -0x801
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used
        if (mask == 0xFFFFF0FF.toInt()) {
            // 0xFFFFF0FF is -1 with bits 8 to 11 cleared: with all four optional keys seen the
            // mask equals it, but if only _embedded is missing the mask is 0xFFFFF8FF and control
            // falls through to the reflective path.
            id ?: throw Util.missingProperty("id", "id", reader)
            expiry ?:throw Util.missingProperty("expiry", "expiry", reader)
            purchaseDate ?: throw Util.missingProperty("purchaseDate",
                "purchaseDate", reader)
            // The casts of links and embeds hold here because their bits are cleared only after a
            // non-null read.
            return UserTicket(id, expiry, activationDate,
                purchaseDate, purchaseExpiry, purchasePrice ?: throw Util.missingProperty(
                    "purchasePrice", "purchasePrice", reader),
                originalQuantity?: throw Util.missingProperty("originalQuantity",
                "originalQuantity", reader), remainingQuantity?:
                throw Util.missingProperty("remainingQuantity", "remainingQuantity", reader),
                passengers, disabled ?: false, links as UserTicketLinks,
                embeds as UserTicketEmbeds)
        }
        // Reached when at least one optional key was absent; the constructor is looked up once per
        // adapter and then reused.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // Signature of Kotlin's synthetic defaults constructor: the twelve properties in
            // declaration order, then an Int mask of parameters to default and a
            // DefaultConstructorMarker; a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val parameterTypes = arrayOf(String::class.java, DateTime::class.java,
                DateTime::class.java, DateTime::class.java,
                DateTime::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, UserTicketLinks::class.java,
                UserTicketEmbeds::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef =
                UserTicket::class.java.getDeclaredConstructor(*parameterTypes)
            this.constructorRef = constructorRef
        }
        // Required values are checked again because this path skips the block above.
        id ?: throw Util.missingProperty("id", "id", reader)
        expiry ?: throw Util.missingProperty("expiry", "expiry", reader)
        purchaseDate ?: throw Util.missingProperty("purchaseDate",
            "purchaseDate", reader)
        purchasePrice?: throw Util.missingProperty("purchasePrice", "purchasePrice", reader)
        originalQuantity?: throw Util.missingProperty("originalQuantity",
            "originalQuantity", reader)
        remainingQuantity?: throw Util.missingProperty("remainingQuantity",
            "remainingQuantity", reader)
        // Absent optional values arrive as null, or false for disabled, and are replaced by the
        // constructor's defaults because their mask bits are still set.
        return constructorRef.newInstance(
            id,
            expiry,
            activationDate,
            purchaseDate,
            purchaseExpiry,
            purchasePrice,
            originalQuantity,
            remainingQuantity,
            passengers,
            disabled,
            links,
            embeds,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all twelve keys in this fixed order; activationDate, purchaseExpiry and passengers go
     * through the nullable adapters, and a null ticket is rejected outright.
     */
    override fun toJson(writer: JsonWriter, value_: UserTicket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("expiry")
        this.dateTimeAdapter.toJson(writer, value_.expiry)
        writer.name("activationDate")
        this.nullableDateTimeAdapter.toJson(writer, value_.activationDate)
        writer.name("purchaseDate")
        this.dateTimeAdapter.toJson(writer, value_.purchaseDate)
        writer.name("purchaseExpiry")
        this.nullableDateTimeAdapter.toJson(writer, value_.purchaseExpiry)
        writer.name("purchasePrice")
        this.intAdapter.toJson(writer,value_.purchasePrice)
        writer.name("originalQuantity")
        this.intAdapter.toJson(writer, value_.originalQuantity)
        writer.name("remainingQuantity")
        this.intAdapter.toJson(writer, value_.remainingQuantity)
        writer.name("passengers")
        this.nullableStringAdapter.toJson(writer, value_.passengers)
        writer.name("disabled")
        this.booleanAdapter.toJson(writer, value_.disabled)
        writer.name("_links")
        this.userTicketLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        this.userTicketEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
