/*
 * Serves the contactless ticketing service interface from in-memory canned data, so callers can
 * run without a network. Every method follows the same three steps: a gate call on MockApiImpl, a
 * success value read from ContactlessMockSupplier.contactlessMockProvider, then a pass through
 * MockApiImpl.requestModifier. The class keeps no state of its own; shared state lives in those
 * two objects, so changing the provider or configuring the modifier changes what every method
 * returns. Methods differ mainly in what they hand to preApi: a fixed path, the caller's href or
 * id, or nothing.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.contactless.ChargesApiEmbeds
import com.fensanix.api.features.ticketing.contactless.ChargesApiLinks
import com.fensanix.api.features.ticketing.contactless.ContactlessApiService
import com.fensanix.api.features.ticketing.contactless.FareCapApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FareCapApiLinks
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiLinks
import com.fensanix.api.features.ticketing.contactless.FundingSourceBody
import com.fensanix.api.features.ticketing.contactless.TokenisationApiEmbeds
import com.fensanix.api.features.ticketing.contactless.TokenisationApiRequest
import com.fensanix.api.features.ticketing.contactless.TokenisedCardsApiEmbeds

import data.mock.impl.MockApiImpl
import data.mock.provider.ContactlessMockSupplier

import java.util.UUID

/**
 * Contactless API mock service.
 *
 * Each call first runs [MockApiImpl.preApi], returning its error if it yields one.
 * Otherwise a success built from the contactless mock provider is returned,
 * unless the request modifier replaces it.
 */
public class MockContactlessApi : ContactlessApiService {
  override suspend fun getTokenisedCards(): ApiResponse<out SingleHal<TokenisedCardsApiEmbeds>> {
    // Returning early here means the provider is never read and the modifier never runs when
    // preApi yields an error.
    MockApiImpl.preApi("/contactless/users/current/tokenized-cards")?.let { return it }
    val response: ApiResponse<SingleHal<TokenisedCardsApiEmbeds>> =
      ApiResponse.Success(SingleHal(ContactlessMockSupplier.contactlessMockProvider.API_TOKENISED_CARDS))
    // handle returns a value not typed for this method, so the cast is needed; because generic
    // types are erased at runtime, a replacement with another payload type passes this cast and
    // only fails where the payload is read.
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<SingleHal<TokenisedCardsApiEmbeds>>
  }

  override suspend fun requestTokenisation(): ApiResponse<out SingleHal<TokenisationApiEmbeds>> {
    // No path argument is passed here, unlike the methods that forward an href.
    MockApiImpl.preApi()?.let { return it }
    // The provider's tokenisation request is wrapped first in TokenisationApiEmbeds and then in
    // SingleHal to match the declared return type.
    val response: ApiResponse<SingleHal<TokenisationApiEmbeds>> =
      ApiResponse.Success(
        SingleHal(TokenisationApiEmbeds(ContactlessMockSupplier.contactlessMockProvider.API_TOKENISATION))
      )
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<SingleHal<TokenisationApiEmbeds>>
  }

  override suspend fun checkTokenisation(href: String): ApiResponse<TokenisationApiRequest> {
    MockApiImpl.preApi(href)?.let { return it }
    // The copy gives each call a fresh random requestId while every other field stays as in the
    // provider's API_TOKENISATION, so two checks of the same href return different ids.
    val response: ApiResponse<TokenisationApiRequest> =
      ApiResponse.Success(
        ContactlessMockSupplier.contactlessMockProvider.API_TOKENISATION
          .copy(requestId = UUID.randomUUID().toString())
      )
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<TokenisationApiRequest>
  }

  override suspend fun deleteFundingSource(id: String): ApiResponse<Unit> {
    // The funding source id itself, rather than a path, is what preApi receives.
    MockApiImpl.preApi(id)?.let { return it }
    // Success carries Unit because a delete returns no body.
    val response: ApiResponse<Unit> = ApiResponse.Success(Unit)
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Unit>
  }

  override suspend fun saveFundingSource(request: FundingSourceBody):
      ApiResponse<FundingSource> {
    MockApiImpl.preApi()?.let { return it }
    // The same provider funding source is returned on every save.
    val response: ApiResponse<FundingSource> =
      ApiResponse.Success(ContactlessMockSupplier.contactlessMockProvider.API_FUNDING_SOURCE)
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<FundingSource>
  }

  override suspend fun getTokenisedCardFundingSources(href: String):
      ApiResponse<out Hal<FundingSourceApiEmbeds, FundingSourceApiLinks>> {
    MockApiImpl.preApi(href)?.let { return it }
    // The provider builds this result from href, so each tokenised card link can yield its own
    // funding sources.
    val response: ApiResponse<Hal<FundingSourceApiEmbeds, FundingSourceApiLinks>> =
      ApiResponse.Success(ContactlessMockSupplier.contactlessMockProvider.API_FUNDING_SOURCES(href))
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<Hal<FundingSourceApiEmbeds, FundingSourceApiLinks>>
  }

  override suspend fun getFundingSourceCharges(
    href: String,
    page: Int,
    limit: Int,
  ): ApiResponse<out Hal<ChargesApiEmbeds, ChargesApiLinks>> {
    MockApiImpl.preApi(href)?.let { return it }
    // Charges come from the provider keyed by href.
    val response: ApiResponse<Hal<ChargesApiEmbeds, ChargesApiLinks>> =
      ApiResponse.Success(ContactlessMockSupplier.contactlessMockProvider.API_CHARGES(href))
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<Hal<ChargesApiEmbeds, ChargesApiLinks>>
  }

  override suspend fun getFundingSourceFareCaps(href: String):
      ApiResponse<out Hal<FareCapApiEmbeds, FareCapApiLinks>> {
    MockApiImpl.preApi(href)?.let { return it }
    // Fare caps are likewise built by the provider from href.
    val response: ApiResponse<Hal<FareCapApiEmbeds, FareCapApiLinks>> =
      ApiResponse.Success(ContactlessMockSupplier.contactlessMockProvider.API_FARE_CAPS(href))
    @Suppress("UNCHECKED_CAST")
    return (MockApiImpl.requestModifier.handle(response) ?: response) as
      ApiResponse<Hal<FareCapApiEmbeds, FareCapApiLinks>>
  }
}
