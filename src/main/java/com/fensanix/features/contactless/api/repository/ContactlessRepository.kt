package com.fensanix.features.contactless.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.contactless.Charge
import com.fensanix.api.features.ticketing.contactless.ContactlessApiService
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.api.features.ticketing.contactless.FundingSourceBody
import com.fensanix.api.features.ticketing.contactless.TokenisationApiRequest
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * The signed-in user's contactless (pay-as-you-go) bank cards: the tokenised cards, the funding
 * sources linked to each, their charges and fare caps, and the tokenisation of a new card through
 * the card-entry form. Requests run on the shared application scope, so a deletion or card
 * registration the user started still completes when the screen goes away.
 */
class ContactlessRepository @Inject constructor(
    @HalApi private val api: ContactlessApiService,
    @SharedAppScope private val externalScope: CoroutineScope,
) {

    sealed class Result {
        /**
         * The card list ([tokenisedCards], plus [beingDeleted]: cards whose deletion is still
         * running), or one card's funding sources ([relatedSources], newest first, never empty).
         */
        data class Latest(
            val tokenisedCards: List<FundingSource> = emptyList(),
            val beingDeleted: List<FundingSource> = emptyList(),
            val relatedSources: List<FundingSource> = emptyList()
        ) : Result() {
            /** The card's newest funding source, the one its detail opens on. */
            val latestSource: FundingSource get() = relatedSources.first()
        }

        /** A page of a funding source's charges and the links that came with it. */
        data class Charges(
            val sourceCharges: List<Charge>,
            val helpLink: String? = null,
            val linkedFaqLink: String? = null,
            val exportLink: String? = null
        ) : Result()

        data class FareCaps(val caps: List<FareCap>) : Result()

        data object Deleted : Result()

        /** A tokenisation request was opened: the card-entry form to show and the request to poll. */
        data class ISSReceived(val iss: Iss) : Result()

        /** The tokenisation request is still waiting for the card details. */
        data class ISSUpdated(val iss: Iss) : Result()

        /** The tokenisation request ended; its lines tell which funding sources it produced. */
        data class ISSResult(val iss: Iss) : Result()

        /** The tokenisation request no longer exists (withdrawn or expired on the server). */
        data object ISSDeleted : Result()

        /** The server answered the tokenisation request without a card-entry form. */
        data class ISSError(val error: ApiResponse.Error) : Result()

        /** The server gave no tokenisation request to poll. */
        data object NoAuthLink : Result()

        data class Error(val error: ApiResponse.Error) : Result()
    }

    /**
     * A tokenisation request as the screens use it: [formUrl] is the card-entry form, [poller]
     * the request's own href, [dateTime] its deadline and [fundingLines] the funding sources it
     * produced.
     */
    data class Iss(
        val formUrl: String = "",
        val poller: String = "",
        val dateTime: String? = null,
        val fundingLines: List<FundingLine> = emptyList()
    )

    /** A funding source produced by a tokenisation: its href and what happened to it. */
    data class FundingLine(val relation: Link, val status: FundingLineStatus? = null)

    /** [action] is "COMPLETE" for a registered card, else the request's end status. */
    data class FundingLineStatus(val action: String)

    /** The last card list, null until the first answer. */
    private val tokenisedCards = MutableStateFlow<Result?>(null)

    /** The cards whose deletion is on its way to the server. */
    private val beingDeleted = MutableStateFlow<List<FundingSource>>(emptyList())

    /**
     * Loads the card list again. Without [force] a list already loaded is kept.
     */
    suspend fun refresh(force: Boolean) {
        if (!force && tokenisedCards.value is Result.Latest) return
        tokenisedCards.value = externalScope.async {
            when (val response = api.getTokenisedCards()) {
                is ApiResponse.Success -> Result.Latest(
                    tokenisedCards = response.data?.embeds?.fundingSources.orEmpty()
                        .filter { card -> beingDeleted.value.none { it.id == card.id } },
                    beingDeleted = beingDeleted.value
                )
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
    }

    /** The card list (Latest) or the error of its last load, each time it changes. */
    fun tokenisedCardsFlow(): Flow<Result> = tokenisedCards.filterNotNull()

    /**
     * Deletes [tokenisedCard]. While the server works on it the card stays listed among the
     * cards being deleted; then the list is loaded again.
     */
    fun delete(tokenisedCard: FundingSource): Flow<Result> = flow {
        beingDeleted.value = beingDeleted.value + tokenisedCard
        (tokenisedCards.value as? Result.Latest)?.let { latest ->
            tokenisedCards.value = latest.copy(
                tokenisedCards = latest.tokenisedCards.filter { it.id != tokenisedCard.id },
                beingDeleted = beingDeleted.value
            )
        }
        val result = externalScope.async {
            when (val response = api.deleteFundingSource(tokenisedCard.id)) {
                is ApiResponse.Success -> Result.Deleted
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
        beingDeleted.value = beingDeleted.value.filter { it.id != tokenisedCard.id }
        refresh(true)
        emit(result)
    }

    /**
     * Opens a tokenisation request for a new card: ISSReceived with the card-entry form and the
     * request to poll, ISSError when there is no form, NoAuthLink when there is no request.
     */
    fun requestToken(): Flow<Result> = flow {
        val result = externalScope.async {
            when (val response = api.requestTokenisation()) {
                is ApiResponse.Success -> {
                    val request = response.data?.embeds?.request
                    val form = request?.links?.request?.href
                    when {
                        request == null || request.links.self.isEmpty() -> Result.NoAuthLink
                        form.isNullOrEmpty() -> Result.ISSError(ApiResponse.Error("No card form"))
                        else -> Result.ISSReceived(request.toIss(form))
                    }
                }
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
        emit(result)
    }

    /**
     * Polls the tokenisation request at [href] until it ends. While it waits for the card
     * details ISSUpdated is given every [POLL_INTERVAL_MS]; once the request holds a token the
     * card is registered as a funding source and ISSResult names it; a request gone from the
     * server gives ISSDeleted. A failing poll ends the flow with its error.
     */
    fun checkTokenisation(href: String): Flow<Result> = flow {
        while (true) {
            val response = externalScope.async { api.checkTokenisation(href) }.await()
            val request = when (response) {
                is ApiResponse.Success -> response.data
                is ApiResponse.Error -> {
                    if (response.code == 404 || response.code == 410) {
                        emit(Result.ISSDeleted)
                        return@flow
                    }
                    throw response.exception
                }
            }
            when (request.status?.uppercase()) {
                null, STATUS_PENDING -> {
                    emit(Result.ISSUpdated(request.toIss(href)))
                    delay(POLL_INTERVAL_MS)
                }
                STATUS_COMPLETE -> {
                    val lines = request.tokenId?.let { tokenId -> listOfNotNull(registerToken(tokenId)) }.orEmpty()
                    refresh(true)
                    emit(Result.ISSResult(request.toIss(href, lines)))
                    return@flow
                }
                else -> {
                    emit(Result.ISSResult(request.toIss(href, listOf(FundingLine(request.links.self, FundingLineStatus(request.status.orEmpty().uppercase()))))))
                    return@flow
                }
            }
        }
    }

    /** Registers the card token as the user's funding source; its line, or null if refused. */
    private suspend fun registerToken(tokenId: String): FundingLine? = externalScope.async {
        when (val response = api.saveFundingSource(FundingSourceBody(tokenId))) {
            is ApiResponse.Success -> response.data?.let { source ->
                FundingLine(source._links.self, FundingLineStatus(STATUS_COMPLETE))
            }
            is ApiResponse.Error -> null
        }
    }.await()

    /** The listed card or funding source whose self href is [href], or null. */
    suspend fun getFundingSource(href: String): FundingSource? {
        refresh(false)
        return (tokenisedCards.value as? Result.Latest)
            ?.tokenisedCards
            ?.find { it._links.self.href == href }
    }

    /**
     * The funding sources linked to [tokenisedCard] (Latest, the newest first), or the card
     * itself when it links to none.
     */
    fun getTokenisedCardSources(tokenisedCard: FundingSource): Flow<Result> = flow {
        val href = tokenisedCard._links.fundingSources?.href
        if (href.isNullOrEmpty()) {
            emit(Result.Latest(relatedSources = listOf(tokenisedCard)))
            return@flow
        }
        val result = externalScope.async {
            when (val response = api.getTokenisedCardFundingSources(href)) {
                is ApiResponse.Success -> Result.Latest(
                    relatedSources = response.data?.embeds?.fundingSources
                        ?.takeIf { it.isNotEmpty() }
                        ?: listOf(tokenisedCard)
                )
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
        emit(result)
    }

    /** Page [page] (from 1) of [limit] charges from a funding source's charges link. */
    fun getSourceCharges(href: String, page: Int, limit: Int): Flow<Result> = flow {
        val result = externalScope.async {
            when (val response = api.getFundingSourceCharges(href, page, limit)) {
                is ApiResponse.Success -> Result.Charges(
                    sourceCharges = response.data?.embeds?.charges.orEmpty(),
                    helpLink = response.data?.links?.docs?.href,
                    linkedFaqLink = response.data?.links?.cardTransactions?.href,
                    exportLink = response.data?.links?.export?.href
                )
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
        emit(result)
    }

    /** The fare caps a funding source is progressing towards, from its cap-progress link. */
    fun getSourceFareCaps(href: String): Flow<Result> = flow {
        val result = externalScope.async {
            when (val response = api.getFundingSourceFareCaps(href)) {
                is ApiResponse.Success -> Result.FareCaps(response.data?.embeds?.caps.orEmpty())
                is ApiResponse.Error -> Result.Error(response)
            }
        }.await()
        emit(result)
    }

    private fun TokenisationApiRequest.toIss(form: String, lines: List<FundingLine> = emptyList()) = Iss(
        formUrl = links.request?.href ?: form,
        poller = links.self.href.ifEmpty { form },
        dateTime = deadline?.toString(),
        fundingLines = lines
    )

    companion object {
        private const val STATUS_PENDING = "PENDING"
        private const val STATUS_COMPLETE = "COMPLETE"

        /** Time between two polls of a tokenisation request. */
        const val POLL_INTERVAL_MS = 3_000L
    }
}
