/*
 * Feeds JSON strings to a Moshi adapter for StripePaymentIntent and checks fields read, defaults
 * filled in and one document rejected. The Moshi instance has no factories added, so the adapters
 * of the model classes alone decide each result.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checkout reads the server's payment intent (a HAL document) through the committed adapters. */
class PaymentIntentJsonTest {

    private val adapter = Moshi.Builder().build().adapter(StripePaymentIntent::class.java)

    @Test
    fun readsStripeIntentWithEmbeddedTermsAndLinks() {
        val intent = adapter.fromJson(
            """{"id":"pi_1","amount":450,"account":"acct","secret":"sec","customer":"cus",
               "publishable_key":"pk","ephemeral_key":"ek","unknown":{"a":1},
               "_embedded":{"policies":[{"title":"Conditions of carriage","currentVersion":3,
                 "effectiveFrom":"2026-01-01","_links":{"self":{"href":"/policies/1"}}}]},
               "_links":{"self":{"href":"/payment-intents/pi_1","title":"Intent"}}}"""
        )!!
        // Neither gateway nor currency is in the JSON, so these values are the model's defaults,
        // and the unknown object is skipped without error.
        assertEquals("stripe", intent.gateway)
        assertEquals("GBP", intent.currency)
        assertEquals(450, intent.amount)
        assertNull(intent.discount)
        assertEquals("/payment-intents/pi_1", intent.links.self.href)
        assertEquals("Intent", intent.links.self.title)
        val terms = intent.embeds.policies.single()
        assertEquals(3L, terms.currentVersion)
        assertEquals("/policies/1", terms.links.self.href)
        // The policy's links hold only self, so the absent current link reads as null.
        assertNull(terms.links.current)
    }

    @Test
    fun missingLinksAndEmbedsFallBackToDefaults() {
        val intent = adapter.fromJson(
            """{"id":"pi_2","currency":"EUR","account":"a","secret":"s","customer":"c",
               "publishable_key":"p","ephemeral_key":"e"}"""
        )!!
        assertEquals("EUR", intent.currency)
        // With no _links or _embedded, self is an empty link and policies an empty list rather
        // than null.
        assertTrue(intent.links.self.isEmpty())
        assertTrue(intent.embeds.policies.isEmpty())
    }

    @Test(expected = JsonDataException::class)
    fun missingSecretIsRejected() {
        adapter.fromJson("""{"id":"pi_3","account":"a","customer":"c","publishable_key":"p","ephemeral_key":"e"}""")
    }
}
