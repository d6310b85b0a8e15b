package com.fensanix.features.checkout.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.checkout.api.provider.NoOpPaymentProvider
import com.fensanix.features.checkout.api.provider.PaymentProvider
import com.fensanix.features.tickets.TicketsServerTest
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.CreateIntentCallback
import com.stripe.android.paymentsheet.CreateIntentResult
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A product bought through the checkout's view model on the local API server: the basket, the
 * discount code, then the payment. The payment stand-ins never take a payment; only the test, in
 * the payment processor's place, records one with the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class Checkout2ViewModelTest : TicketsServerTest() {

    private val paymentsApi: PaymentsApiService by lazy { halRetrofit().create(PaymentsApiService::class.java) }

    /** The view model as Checkout2ViewModel.Factory builds it for the checkout screen of [topupId]. */
    private fun checkout(topupId: String): Checkout2ViewModel =
        Checkout2ViewModel(
            tokens = emptyMap(),
            topupsRepository = component.topupsRepository(),
            userTicketsRepository = component.userTicketsRepository(),
            userRepository = component.userRepository(),
            paymentsApi = paymentsApi,
            googlePayPaymentProvider = NoOpPaymentProvider(),
            androidDeviceId = "test-device",
            paymentCallbackUri = "com.fensanix://payment-callback",
            savedState = SavedStateHandle(mapOf("extra.topup_id" to topupId))
        ).apply {
            deviceTheme = "light"
            deviceLocale = "en-GB"
            initialise()
        }

    private fun Checkout2ViewModel.ready(): ViewState.CheckoutState =
        state.awaitFirst { it is ViewState.CheckoutState && it.topup != null && it.loadingState == null } as ViewState.CheckoutState

    /** Confirms with the Stripe stand-in, as the checkout screen's purchase button does. */
    private fun payWithStripeStandIn(): PaymentSheetResult {
        var outcome: PaymentSheetResult? = null
        val controller = PaymentSheet.FlowController.create(
            Fragment(),
            { },
            object : CreateIntentCallback {
                override suspend fun onCreateIntent(paymentMethod: PaymentMethod, shouldSavePaymentMethod: Boolean) =
                    CreateIntentResult.Success("")
            },
            { outcome = it }
        )
        controller.confirm()
        return outcome!!
    }

    @Test
    fun checkoutOpensAStripeIntentForTheProductsPrice() {
        signIn()
        val model = checkout("adult-day")

        val state = model.ready()

        assertEquals("Adult day", state.topup?.title)
        assertEquals(500, state.finalPrice)
        assertTrue(state.isLoggedIn)
        assertTrue(model.provider is PaymentProvider)
        assertEquals("stripe", server.data.checkout.intentsOf(server.data.users.find("ann@example.com")!!.id).single().gateway)
    }

    @Test
    fun aDiscountCodeLowersThePriceAndAnUnknownOneIsAnError() {
        // A new price is handed to the payment provider, which only the checkout screen connects;
        // without the screen, the project's no-op provider takes the Stripe intents.
        val providers = PaymentProvider.paymentProviders
        PaymentProvider.paymentProviders = mapOf("stripe" to { _, _ -> NoOpPaymentProvider() })
        try {
            discountCodes()
        } finally {
            PaymentProvider.paymentProviders = providers
        }
    }

    private fun discountCodes() {
        signIn()
        val model = checkout("adult-day")
        model.ready()

        model.applyDiscount("HALFPRICE")
        val discounted = model.state.awaitFirst { (it as? ViewState.CheckoutState)?.discountApplied != null } as ViewState.CheckoutState
        assertEquals(250, discounted.finalPrice)
        assertEquals(500, discounted.discountApplied?.originally)

        model.applyDiscount("NOSUCHCODE")
        val failed = model.state.awaitFirst { (it as? ViewState.CheckoutState)?.viewError != null } as ViewState.CheckoutState
        val error = (failed.viewError as ViewError.DiscountCodeError).error
        assertEquals(400, error.code)
    }

    @Test
    fun anUnpaidOrderIsDeclinedAndIssuesNoTicket() {
        signIn()
        val model = checkout("adult-single")
        model.ready()

        // The card payment stand-in answers unpaid.
        assertTrue(payWithStripeStandIn() is PaymentSheetResult.Failed)
        model.paymentCancelled()

        // Confirming anyway: the server has received no payment, so the order ends in the error state.
        model.confirmPaymentIntent()
        val result = model.state.awaitFirst { it is ViewState.ResultState } as ViewState.ErrorResultState
        assertEquals(402, result.error?.code)
        assertEquals("Adult single", result.topup.title)

        val owner = server.data.users.find("ann@example.com")!!
        assertTrue(server.data.ticketing.ticketsOf(owner.id, server.data.now()).isEmpty())
    }

    @Test
    fun aPaidOrderEndsWithTheNewTicket() {
        signIn()
        val model = checkout("adult-day")
        model.ready()

        // The test alone stands in for the payment processor: it records the payment with the server.
        val owner = server.data.users.find("ann@example.com")!!
        val intent = server.data.checkout.intentsOf(owner.id).single()
        server.data.checkout.recordPayment(intent.id)

        model.confirmPaymentIntent()
        val result = model.state.awaitFirst { it is ViewState.ResultState } as ViewState.SuccessTicketResultState

        assertEquals("Adult day", result.ticket.topup.title)
        assertEquals(intent.id, result.transactionId)
        val held = server.data.ticketing.ticketsOf(owner.id, server.data.now())
        assertEquals(listOf(result.ticket.id), held.map { it.id })
        assertNull(result.discountCode)
    }
}
