/*
 * Converts Topup to and from a JSON object with sixteen known members, and hands each value to a
 * member adapter taken once from the given Moshi. fromJson reads members in any order into locals
 * and throws on JSON null for non-nullable members. It also records in an int mask which
 * defaultable constructor parameters were seen. If all of them were seen it calls the Topup
 * constructor directly; otherwise it calls Kotlin's default-argument constructor through a cached
 * reflective lookup, so the class defaults fill the gaps. toJson writes the members back in a
 * fixed order under the same JSON names.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

internal class TopupJsonAdapter(moshi: Moshi) : JsonAdapter<Topup>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so adding or
     * reordering a name means renumbering the when branches. start_date, end_date, _links and
     * _embedded differ from their property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "price", "type",
            "coverage", "quantity", "unit", "value", "start_date", "end_date", "activationExpiry", "entitlement",
            "voucherPurchasePrevented", "_links", "_embedded")

    /**
     * One adapter serves id, title, type, coverage and unit; a JSON null read through it yields
     * null, which each caller turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "price")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(DateTime::class.java,
            emptySet(), "startDate")

    /**
     * javaObjectType requests the boxed Boolean, so the member can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "voucherPurchasePrevented")

    private val topupLinksAdapter: JsonAdapter<TopupLinks> = moshi.adapter<TopupLinks>(TopupLinks::class.java,
            emptySet(), "links")

    private val topupEmbedsAdapter: JsonAdapter<TopupEmbeds> = moshi.adapter<TopupEmbeds>(TopupEmbeds::class.java,
            emptySet(), "embeds")

    /**
     * Caches the reflective lookup of the default-argument constructor so it happens at most once
     * per adapter, apart from concurrent first calls that store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<Topup>? = null

    override fun fromJson(reader: JsonReader): Topup {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        // Placeholder zeros for the Int parameters: if the key is absent, the mask bit stays set
        // and the default-argument constructor replaces the 0 with the class default.
        var price: Int? = 0
        var type: String? = null
        var coverage: String? = null
        var quantity: Int? = 0
        var unit: String? = null
        var value: Int? = 0
        var startDate: DateTime? = null
        var endDate: DateTime? = null
        var activationExpiry: String? = null
        var entitlement: String? = null
        var voucherPurchasePrevented: Boolean? = null
        var links: TopupLinks? = null
        var embeds: TopupEmbeds? = null
        // Bit n stands for constructor parameter n: id is 0 and embeds is 15. It starts with every
        // bit set, and a branch clears its bit once that member is read. The id, title and
        // description branches clear no bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException through unexpectedNull instead of being
                    // stored. A repeated key just overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // description accepts null and has no mask bit, so when it is absent, null is
                    // passed to either constructor.
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    // 0xfffffff7 clears bit 3, the position of the price parameter.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    coverage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverage", "coverage",
                            reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // A JSON null is accepted, and the bit is still cleared, so an explicit null
                    // is passed on rather than replaced by a default.
                    startDate = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    endDate = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    activationExpiry = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    entitlement = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    voucherPurchasePrevented = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    // When present, links must not be null. When absent, the bit stays set and the
                    // class default is used instead.
                    links = topupLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    embeds = topupEmbedsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeds", "_embedded",
                            reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff0007 has bits 3 to 15 cleared, meaning all thirteen defaultable members were read;
        // bits 0 to 2 and 16 to 31 are never cleared. Example: a payload lacking only "unit"
        // leaves bit 7 set, giving 0xffff0087, so the reflective branch runs.
        if (mask == 0xffff0007.toInt()) {
            // Every parameter with a default was read, so the constructor can be called directly.
            return Topup(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    description = description,
                    price = price!!,
                    type = type!!,
                    coverage = coverage!!,
                    quantity = quantity!!,
                    unit = unit!!,
                    value = value!!,
                    startDate = startDate,
                    endDate = endDate,
                    activationExpiry = activationExpiry,
                    entitlement = entitlement,
                    voucherPurchasePrevented = voucherPurchasePrevented,
                    links = links!!,
                    embeds = embeds!!
            )
        } else {
            // The parameter types follow Topup's constructor order, then the int mask and the
            // marker; this is the default-argument constructor's signature. Any change to Topup's
            // constructor has to be mirrored here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Topup> = this.constructorRef ?:
                    Topup::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            DateTime::class.java, DateTime::class.java, String::class.java, String::class.java,
                            Boolean::class.javaObjectType, TopupLinks::class.java, TopupEmbeds::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Absent Int members pass their placeholder 0 and absent links or embeds pass null;
            // the set mask bits make the constructor substitute defaults. The trailing null fills
            // the marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    description,
                    price,
                    type,
                    coverage,
                    quantity,
                    unit,
                    value,
                    startDate,
                    endDate,
                    activationExpiry,
                    entitlement,
                    voucherPurchasePrevented,
                    links,
                    embeds,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Topup?) {
        // Nullable values have to go through nullSafe(), which handles null before reaching this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names match the options list, so fromJson can read this output. Whether null members
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("coverage")
        stringAdapter.toJson(writer, value_.coverage)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("start_date")
        nullableDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        nullableDateTimeAdapter.toJson(writer, value_.endDate)
        writer.name("activationExpiry")
        nullableStringAdapter.toJson(writer, value_.activationExpiry)
        writer.name("entitlement")
        nullableStringAdapter.toJson(writer, value_.entitlement)
        writer.name("voucherPurchasePrevented")
        nullableBooleanAdapter.toJson(writer, value_.voucherPurchasePrevented)
        writer.name("_links")
        topupLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        topupEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }

    /**
     * The capacity matches the result's length: 21 + 5 + 1 = 27 characters.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Topup").append(')')
    }
}
