/*
 * Picks a barcode's class from its "schema" member and hands the object to that class's own Moshi
 * adapter; writing puts the schema name in front of that class's fields. barcodeTypes serves both
 * directions: reading finds a class by name, writing finds a name by class, in list order.
 */
package com.fensanix.api.serialiser

import com.fensanix.api.features.ticketing.tickets.InitBarcode
import com.fensanix.api.features.ticketing.tickets.PassengerBarcode
import com.fensanix.api.features.ticketing.tickets.TicketerBarcode
import com.fensanix.api.features.ticketing.tickets.UserTicketBarcode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a ticket's barcode as the schema its "schema" member names. The app tells the server the
 * schemas it can draw (the x-passenger-code-schemas header, from [barcodeTypes]); a barcode of any
 * other schema reads as null, so the ticket still shows, without a barcode.
 */
object BarcodeJsonConverter : JsonAdapter.Factory {

    private const val SCHEMA = "schema"

    /** The barcode schemas the app can draw, by schema name. */
    val barcodeTypes: List<Pair<String, Class<out UserTicketBarcode>>> = listOf(
        "ticketer" to TicketerBarcode::class.java,
        "init" to InitBarcode::class.java,
        "passenger" to PassengerBarcode::class.java
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only an exact, unannotated UserTicketBarcode request gets this adapter; the lookups of
        // the listed subtypes below don't match it, so they reach their own adapters instead of
        // coming back here.
        if (annotations.isNotEmpty() || type != UserTicketBarcode::class.java) return null
        return BarcodeAdapter(moshi).nullSafe()
    }

    private class BarcodeAdapter(private val moshi: Moshi) : JsonAdapter<UserTicketBarcode>() {

        override fun fromJson(reader: JsonReader): UserTicketBarcode? {
            // The peeked copy scans the whole object without moving reader, so the real reader
            // still sits at the object's start for the subtype adapter or for skipValue; if
            // "schema" occurs twice the last string wins, and a non-string schema leaves it null.
            val schema = reader.peekJson().use { peek ->
                var schema: String? = null
                peek.beginObject()
                while (peek.hasNext()) {
                    if (peek.nextName() == SCHEMA && peek.peek() == JsonReader.Token.STRING) {
                        schema = peek.nextString()
                    } else {
                        peek.skipValue()
                    }
                }
                schema
            }
            val barcodeType = barcodeTypes.firstOrNull { it.first == schema }?.second
            if (barcodeType == null) {
                reader.skipValue()
                return null
            }
            return moshi.adapter(barcodeType).fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: UserTicketBarcode?) {
            requireNotNull(value)
            // A value whose class isn't in barcodeTypes makes first throw NoSuchElementException.
            val (schema, barcodeType) = barcodeTypes.first { it.second.isInstance(value) }
            @Suppress("UNCHECKED_CAST")
            val fields = (moshi.adapter(barcodeType) as JsonAdapter<UserTicketBarcode>).toJsonValue(value) as Map<*, *>
            writer.beginObject()
            writer.name(SCHEMA).value(schema)
            fields.forEach { (name, fieldValue) ->
                writer.name(name as String)
                writer.jsonValue(fieldValue)
            }
            writer.endObject()
        }
    }
}
