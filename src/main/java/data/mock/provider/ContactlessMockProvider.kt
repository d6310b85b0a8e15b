/*
 * Declares the contactless fixtures: fixed values for tokenised cards, tokenisation and one
 * funding source, plus three lookups. ContactlessMockSupplier holds the instance the mock APIs
 * read, so a replacement provider must implement all six members.
 */
package data.mock.provider

import com.fensanix.api.Hal
import com.fensanix.api.features.ticketing.contactless.ChargesApiEmbeds
import com.fensanix.api.features.ticketing.contactless.ChargesApiLinks
import com.fensanix.api.features.ticketing.contactless.FareCapApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FareCapApiLinks
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiLinks
import com.fensanix.api.features.ticketing.contactless.TokenisationApiRequest
import com.fensanix.api.features.ticketing.contactless.TokenisedCardsApiEmbeds

/**
 * The fixtures the mock backend serves for Contactless; ContactlessMock is the default one.
 */
interface ContactlessMockProvider {
    val API_TOKENISED_CARDS: TokenisedCardsApiEmbeds
    val API_TOKENISATION: TokenisationApiRequest
    val API_FUNDING_SOURCE: FundingSource
    /**
     * These three members are functions rather than values. Each takes a String and returns a
     * whole Hal document with embeds and links, so an implementation can shape its answer from
     * that argument.
     */
    val API_FUNDING_SOURCES: (String) -> Hal<FundingSourceApiEmbeds, FundingSourceApiLinks>
    val API_CHARGES: (String) -> Hal<ChargesApiEmbeds, ChargesApiLinks>
    val API_FARE_CAPS: (String) -> Hal<FareCapApiEmbeds, FareCapApiLinks>
}
