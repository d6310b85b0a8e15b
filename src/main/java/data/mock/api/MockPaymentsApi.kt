/*
 * Stands in for the payments service with canned data in place of network calls. Each call first
 * asks MockApiImpl.preApi for an early response and returns it at once if there is one. Otherwise
 * it builds a canned response from the request and passes it through mediate, so
 * MockApiImpl.requestModifier gets the last word. createPaymentIntent reads the JSON body to pick
 * an intent, and updatePaymentIntent builds on that intent and then applies discount-code and
 * recipient rules.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.common.ErrorApiResponse
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntentDiscount
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService
import com.fensanix.api.features.ticketing.checkout.SetupIntent
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds
import com.fensanix.api.serialiser.JsonConverter
import com.squareup.moshi.Moshi

import data.mock.PaymentsMock
import data.mock.SubscriptionsMock
import data.mock.TopupsMock
import data.mock.data.MockPaymentIntent
import data.mock.data.MockSetupIntent
import data.mock.impl.MockApiImpl
import data.mock.provider.PaymentsMockSupplier

import okhttp3.RequestBody

import okio.Buffer

import retrofit2.http.Body

class MockPaymentsApi : PaymentsApiService {

    // Lets the request modifier replace the response, falling back to the original one.
    @Suppress("UNCHECKED_CAST")
    private fun <T> mediate(response: ApiResponse<T>): ApiResponse<T> =
        (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<T>

    override suspend fun confirmPaymentIntent(
        paymentId: String,
        @Body googlePayToken: RequestBody
    ): ApiResponse<SingleHal<TicketsApiEmbeds>> {
        // A non-null pre-API response is returned as is, without going through mediate.
        MockApiImpl.preApi()?.let { return it }

        // Only the intent whose id matches PaymentsMock's fail-confirm intent gets a 500; any
        // other id gets a ticket purchase.
        if (paymentId == PaymentsMock.API_PAYMENT_INTENT_FAIL_CONFIRM.id) {
            return mediate(ApiResponse.ServerError(500))
        }

        return mediate(
            ApiResponse.Success(
                SingleHal(PaymentsMockSupplier.paymentsMockProvider.API_PURCHASE_TICKET)
            )
        )
    }

    override suspend fun confirmGiftPaymentIntent(
        paymentId: String,
        @Body googlePayToken: RequestBody
    ): ApiResponse<SingleHal<VoucherApiEmbeds>> {
        // Gift confirmation has no failure case of its own; past preApi it always answers with the
        // voucher purchase.
        MockApiImpl.preApi()?.let { return it }

        return mediate(
            ApiResponse.Success(
                SingleHal(PaymentsMockSupplier.paymentsMockProvider.API_PURCHASE_VOUCHER)
            )
        )
    }

    override suspend fun createPaymentIntent(postBody: RequestBody): ApiResponse<PaymentIntent> {
        MockApiImpl.preApi()?.let { return it }

        // The request body is copied into an okio buffer so it can be read back as a UTF-8 JSON
        // string.
        val buffer = Buffer()
        postBody.writeTo(buffer)

        val body = buffer.readUtf8()

        // A fresh Moshi adapter with JsonConverter's adapters is built on each call and parses
        // into an untyped map.
        val converter = JsonConverter
            .addAdapters(Moshi.Builder())
            .build()
            .adapter(Map::class.java)

        @Suppress("UNCHECKED_CAST")
        val data = converter.fromJson(body) as Map<String, Any>

        val paymentsMockProvider = PaymentsMockSupplier.paymentsMockProvider
        // The first matching branch wins, so subscriptionPlanId is checked before topupId. For
        // example, a body whose topupId equals TOPUP_2's id and has no matching plan id yields the
        // discount intent, and a body with neither key yields the plain intent.
        val paymentIntent = when {
            data["subscriptionPlanId"] == SubscriptionsMock.TOPUP_PLAN_1_LINK.id -> paymentsMockProvider.API_PAYMENT_INTENT_SUBSCRIPTION
            data["subscriptionPlanId"] == SubscriptionsMock.TOPUP_PLAN_2_LINK.id -> paymentsMockProvider.API_PAYMENT_INTENT_DISCOUNTED_SUBSCRIPTION
            data["topupId"] == TopupsMock.TOPUP_2.id -> paymentsMockProvider.API_PAYMENT_INTENT_DISCOUNT
            data["topupId"] == TopupsMock.TOPUP_3.id -> paymentsMockProvider.API_PAYMENT_INTENT_TERMS
            data["topupId"] == TopupsMock.TOPUP_4.id -> paymentsMockProvider.API_PAYMENT_INTENT_FAIL_CONFIRM
            else -> paymentsMockProvider.API_PAYMENT_INTENT
        }

        return mediate(
            ApiResponse.Success(paymentIntent)
        )
    }

    override suspend fun updatePaymentIntent(href: String, postBody: RequestBody): ApiResponse<PaymentIntent> {
        MockApiImpl.preApi(href)?.let { return it }

        // The base intent is picked by the same rules as creation, which relies on that call
        // returning a Success that holds a MockPaymentIntent.
        val paymentIntent = (createPaymentIntent(postBody) as ApiResponse.Success<PaymentIntent>).data as MockPaymentIntent

        val buffer = Buffer()
        postBody.writeTo(buffer)

        val body = buffer.readUtf8()

        val converter = JsonConverter
            .addAdapters(Moshi.Builder())
            .build()
            .adapter(Map::class.java)

        @Suppress("UNCHECKED_CAST")
        val data = converter.fromJson(body) as Map<String, Any>

        // For example, "VALID" on an intent of amount 50 gives amount 30 and a discount whose
        // original amount is 50, or 0 when the amount is null. Any other non-null code is
        // rejected.
        val updated = when (data["discountCode"]) {
            "VALID" -> {
                paymentIntent.copy(
                    amount = 30,
                    discount = PaymentIntentDiscount(
                        data["discountCode"]?.toString() ?: "",
                        "User entered discount",
                        paymentIntent.amount ?: 0
                    )
                )
            }
            "INVALID" -> {
                return mediate(
                    ApiResponse.ClientError("Invalid discount code", 400).apply {
                        errorResponse = ErrorApiResponse("puffin://_errors/discount_code_invalid")
                    }
                )
            }
            // When no code is sent, the discount is removed and the amount falls back to
            // discount.originally, or keeps the intent's own amount when it has no discount.
            null -> paymentIntent.copy(amount = paymentIntent.discount?.originally ?: paymentIntent.amount, discount = null)
            else -> {
                return mediate(
                    ApiResponse.ClientError("Discount code not found", 400).apply {
                        errorResponse = ErrorApiResponse("puffin://_errors/discount_code_not_found")
                    }
                )
            }
        }

        // A recipient overrides any discount: the base intent's amount comes back and the discount
        // is cleared, even after "VALID".
        val result = if (data["recipient"] != null) {
            updated.copy(amount = paymentIntent.amount, discount = null)
        } else {
            updated
        }

        return mediate(
            ApiResponse.Success(result)
        )
    }

    override suspend fun createSetupIntent(): ApiResponse<SetupIntent> {
        MockApiImpl.preApi()?.let { return it }

        // A new MockSetupIntent is built on every call.
        return mediate(
            ApiResponse.Success(MockSetupIntent())
        )
    }
}
