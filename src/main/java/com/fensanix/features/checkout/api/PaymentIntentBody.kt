/*
 * Builds the JSON body for a payment-intent request from a purchase item, device and display
 * settings, and an optional recipient or discount. asJsonString copies the fields into a map under
 * the request's key names and serialises it with Moshi, and asPostBody wraps that string as an
 * application/json request body.
 */
package com.fensanix.features.checkout.api

import com.fensanix.api.features.ticketing.checkout.Recipient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * item decides which product id is sent, and recipientOrDiscount adds at most one extra key.
 */
data class PaymentIntentBody(
    val providers: String,
    val locale: String = "en-GB",
    val theme: String = "light",
    val callbackUrl: String = "",
    val deviceId: String,
    val item: PurchaseItem,
    val recipientOrDiscount: RecipientOrDiscount? = null
) {
    fun asPostBody(): RequestBody {
        return asJsonString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * A new Moshi instance is built on every call, and the map is serialised through a generic Map
     * adapter.
     */
    fun asJsonString(): String {
        val moshi =  Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<Map<*, *>> = moshi.adapter<Map<*, *>>(Map::class.java)

        // The JSON keys differ from the property names. For example, providers is sent as
        // "gateway" and callbackUrl as "callback_url".
        return jsonAdapter.toJson(hashMapOf<String, Any>().apply {
            put("deviceId", deviceId)
            put("gateway", providers)
            put("theme", theme)
            put("locale", locale)
            put("callback_url", callbackUrl)
            // Exactly one of "subscriptionPlanId" or "topupId" is written, depending on the item's
            // subtype.
            when (item) {
                is PurchaseItem.SubscriptionItem -> put("subscriptionPlanId", item.plan.id)
                is PurchaseItem.TopupItem -> put("topupId", item.topup.id)
            }
            // A recipient value is wrapped in a Recipient object before it is put in the map. When
            // the value is null, no extra key is added.
            when (val r = recipientOrDiscount) {
                is RecipientOrDiscount.Recipient -> put("recipient", Recipient(r.value))
                is RecipientOrDiscount.Discount -> {
                    // A blank discount code is left out, so "   " adds no "discountCode" key.
                    if (r.value.isNotBlank()) {
                        put("discountCode", r.value)
                    }
                }
                else -> {}
            }
        })
    }
}
