package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable

/**
 * The barcode of an active ticket. The server sends one of several schemas (Ticketer, INIT,
 * Passenger), each read into its own subclass; the barcode is redrawn from it as time passes.
 */
abstract class UserTicketBarcode : Parcelable
