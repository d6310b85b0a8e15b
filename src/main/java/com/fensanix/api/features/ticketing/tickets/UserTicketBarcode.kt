package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The barcode of an active ticket. The server sends one of several schemas (Ticketer, INIT,
 * Passenger), each read into its own subclass; the barcode is redrawn from it as time passes.
 * Stored with a ticket (Nitrite, through Jackson), it keeps its schema under the same names the
 * API uses, so it is read back into its own subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "schema")
@JsonSubTypes(
    JsonSubTypes.Type(value = TicketerBarcode::class, name = "ticketer"),
    JsonSubTypes.Type(value = InitBarcode::class, name = "init"),
    JsonSubTypes.Type(value = PassengerBarcode::class, name = "passenger")
)
abstract class UserTicketBarcode : Parcelable
