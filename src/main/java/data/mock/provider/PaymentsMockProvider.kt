/*
 * Declares six payment intent fixtures, one for each checkout case its name gives, and the ticket
 * and voucher lists a purchase returns. PaymentsMockSupplier holds the instance the mock APIs
 * read, PaymentsMock by default.
 */
package data.mock.provider

import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds

/**
 * The fixtures the mock backend serves for Payments; PaymentsMock is the default one.
 */
interface PaymentsMockProvider {
    val API_PAYMENT_INTENT: PaymentIntent
    val API_PAYMENT_INTENT_SUBSCRIPTION: PaymentIntent
    val API_PAYMENT_INTENT_DISCOUNT: PaymentIntent
    val API_PAYMENT_INTENT_TERMS: PaymentIntent
    val API_PAYMENT_INTENT_DISCOUNTED_SUBSCRIPTION: PaymentIntent
    val API_PAYMENT_INTENT_FAIL_CONFIRM: PaymentIntent
    val API_PURCHASE_TICKET: TicketsApiEmbeds
    val API_PURCHASE_VOUCHER: VoucherApiEmbeds
}
