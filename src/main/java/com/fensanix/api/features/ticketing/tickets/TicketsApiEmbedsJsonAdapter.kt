/*
 * Reads and writes TicketsApiEmbeds, whose "ticket" and "subscription" lists both have default
 * values. fromJson records in a bit mask which of the two the JSON supplied. When both were
 * supplied, it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection, so each absent list gets its default empty value. That constructor is
 * looked up once and cached in constructorRef. toJson always writes both lists.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TicketsApiEmbeds
 */
@Suppress("unused")
class TicketsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket", "subscription")

    private val arrayListOfUserTicketAdapter: JsonAdapter<ArrayList<UserTicket>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, UserTicket::class.java),
            emptySet(), "userTickets")

    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(), "subscriptions")

    /**
     * The cached synthetic constructor is volatile so that a lookup made on one thread is seen by
     * others. If two threads race, the lookup is simply repeated and each stores the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TicketsApiEmbeds>? = null

    /**
     * Capacity 38 is 21 characters of prefix, 16 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TicketsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketsApiEmbeds {
        var userTickets: ArrayList<UserTicket>? = null
        var subscriptions: List<Subscription>? = null
        // Every bit starts set, which means "use the default". Bit 0 stands for userTickets and
        // bit 1 for subscriptions, following constructor parameter order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userTickets = arrayListOfUserTicketAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userTickets", "ticket", reader)
                    // Clears bit 0 only: -1 and 0xfffffffe gives binary ...1110.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subscriptions = listOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscription", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both names appeared. The !! cannot fail here,
        // because each branch that cleared a bit also assigned a non-null list.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TicketsApiEmbeds(
                userTickets = userTickets!!,
                subscriptions = subscriptions!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TicketsApiEmbeds> = this.constructorRef
                ?: TicketsApiEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A list still null here is ignored by the synthetic constructor, because its set bit
            // tells it to use the default. For example, JSON with only "ticket" leaves the mask at
            // 0xfffffffd, so subscriptions becomes emptyList().
            localConstructor.newInstance(
                userTickets,
                subscriptions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        arrayListOfUserTicketAdapter.toJson(writer, value_.userTickets)
        writer.name("subscription")
        listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
