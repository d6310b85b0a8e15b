/*
 * Supplies fixed contactless-ticketing fixtures built from literal values and fixed timestamps:
 * funding sources (cards), charges holding journeys or retail items, fare caps and a tokenisation
 * request. Three href-keyed lambdas stand in for the funding-source, charges and fare-cap
 * endpoints. Each one matches the exact path string and returns a Hal wrapper of embeds and links.
 * The links inside each FundingSource use the same path strings as those lambda keys, so following
 * a card's fundingSources, charges or capProgress link leads to that card's data, and any
 * unmatched path falls through to funding-source-1's data. Properties written with get() build a
 * fresh object on every read, while the by lazy overrides build once and then return the same
 * instance.
 */
package data.mock

import com.fensanix.api.Hal
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.checkout.CardType
import com.fensanix.api.features.ticketing.contactless.Charge
import com.fensanix.api.features.ticketing.contactless.ChargeEmbeds
import com.fensanix.api.features.ticketing.contactless.ChargeJourney
import com.fensanix.api.features.ticketing.contactless.ChargeOperator
import com.fensanix.api.features.ticketing.contactless.ChargeRetail
import com.fensanix.api.features.ticketing.contactless.ChargesApiEmbeds
import com.fensanix.api.features.ticketing.contactless.ChargesApiLinks
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.api.features.ticketing.contactless.FareCapApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FareCapApiLinks
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiEmbeds
import com.fensanix.api.features.ticketing.contactless.FundingSourceApiLinks
import com.fensanix.api.features.ticketing.contactless.FundingSourceLinks
import com.fensanix.api.features.ticketing.contactless.TokenisationApiRequest
import com.fensanix.api.features.ticketing.contactless.TokenisationApiResponseLinks
import com.fensanix.api.features.ticketing.contactless.TokenisedCardsApiEmbeds
import com.fensanix.framework.util.asDateTime
import data.mock.provider.ContactlessMockProvider

/**
 * Implements ContactlessMockProvider as a singleton. The overrides are what the provider type
 * exposes, and the other public properties are the building blocks that the overrides and lambdas
 * assemble.
 */
object ContactlessMock : ContactlessMockProvider {

    /**
     * The getter builds a new journey on each read. It ends 30 minutes after it starts and
     * complete is true, so both locations and the end time are filled in.
     */
    val CHARGE_JOURNEY_1 : ChargeJourney
        get() {
            val start = "2020-01-01T00:00:00Z".asDateTime()
            val stop = "2020-01-01T00:30:00Z".asDateTime()

            return ChargeJourney(
                    charge = 100,
                    adjustedProduct = "Gov Cap",
                    description = "TOTO contactless",
                    startLocation = "Town Centre",
                    endLocation = "Town edge",
                    startDateTime = start,
                    endDateTime = stop,
                    complete = true)
        }

    /**
     * Built on first access and then cached, so its list holds the three funding-source instances
     * from that first read rather than fresh ones. It is the only response here carrying all three
     * cards; API_FUNDING_SOURCES returns one or two.
     */
    override val API_TOKENISED_CARDS: TokenisedCardsApiEmbeds by lazy {
        TokenisedCardsApiEmbeds(
                fundingSources = arrayListOf(
                        FUNDING_SOURCE_1,
                        FUNDING_SOURCE_2,
                        FUNDING_SOURCE_3
                ))
    }

    /**
     * The total of 100 equals the charge of its one journey, and state is left empty.
     */
    val CHARGE_1 : Charge
        get() {
            val timeStamp = "1970-01-01T00:00:00Z".asDateTime()
            // Only CHARGE_1 passes an operator into its embeds; the NMI_ charges leave that to
            // ChargeEmbeds' default.
            val dataSource = ChargeOperator(name = "Bus Operator")

            return Charge(
                    currency = "GBP",
                    state = "",
                    created = timeStamp,
                    totalCharge = 100,
                    embeds = ChargeEmbeds(
                            journeys = arrayListOf(CHARGE_JOURNEY_1),
                            operator = dataSource))
        }


    /**
     * Cached on first access. TOKENISATION_REQUEST is a getter, so later reads of it give new
     * objects, while this override keeps returning the first one.
     */
    override val API_TOKENISATION: TokenisationApiRequest by lazy {
        TOKENISATION_REQUEST
    }

    /**
     * A cap already reached: accumulated 25000 equals the limit 25000, which matches percent 100.
     * The endDate is the later parsed time, one hour after the other.
     */
    val FARE_CAP_1 : FareCap
        get() {
            val start = "1970-01-01T00:00:00Z".asDateTime()
            val stop = "1970-01-01T01:00:00Z".asDateTime()

            return FareCap(
                    productName = "Day rider",
                    percent = 100,
                    limit = 25000,
                    accumulated = 25000,
                    endDate = stop)
        }

    val FARE_CAP_2 : FareCap
        get() {
            val start = "1970-01-01T00:00:00Z".asDateTime()
            val stop = "1970-01-01T01:00:00Z".asDateTime()

            // accumulated is percent of limit: 50% of 10000 = 5000.
            return FareCap(
                    productName = "Day rider",
                    percent = 50,
                    limit = 10000,
                    accumulated = 5000,
                    endDate = stop)
        }

    /**
     * The cached first read of FUNDING_SOURCE_1, the VISA card ending 5678.
     */
    override val API_FUNDING_SOURCE: FundingSource by lazy {
        FUNDING_SOURCE_1
    }

    /**
     * Maps a funding-sources href to its response by exact string match. The paths for source 2
     * and source 3 each return only that card, with self and card links both pointing at the
     * card's own path. Every other string falls to else, including source 1's path or either
     * matched path with a trailing slash, and else returns cards 1 and 2 together. A new Hal and
     * new card objects are built on each call.
     */
    override val API_FUNDING_SOURCES: (String) -> Hal<FundingSourceApiEmbeds, FundingSourceApiLinks> = { href ->
        when (href) {
            "/funding-source-2/funding-sources" -> Hal(
                    embeds = FundingSourceApiEmbeds(fundingSources = arrayListOf(FUNDING_SOURCE_2)),
                    links = FundingSourceApiLinks(
                            self = Link("/funding-source-2/funding-sources/funding-source-2"),
                            card = Link("/funding-source-2/funding-sources/funding-source-2")))
            "/funding-source-3/funding-sources" -> Hal(
                    embeds = FundingSourceApiEmbeds(fundingSources = arrayListOf(FUNDING_SOURCE_3)),
                    links = FundingSourceApiLinks(
                            self = Link("/funding-source-3/funding-sources/funding-source-3"),
                            card = Link("/funding-source-3/funding-sources/funding-source-3")))
            else -> Hal(
                    embeds = FundingSourceApiEmbeds(fundingSources = arrayListOf(FUNDING_SOURCE_1, FUNDING_SOURCE_2)),
                    links = FundingSourceApiLinks(
                            self = Link("/funding-source-1/funding-sources/funding-source-1"),
                            card = Link("/funding-source-1/funding-sources/funding-source-1")))
        }
    }

    /**
     * Returns charges for each card by exact href. Card 2 gets an empty charge list and a null
     * export link. Card 3 gets four charges covering the complete two-way, pending, no-off and
     * retail cases. Any other href gets card 1's single CHARGE_1, whose branch has an empty
     * cardTransactions href and a different docs host from the other two.
     */
    override val API_CHARGES: (String) -> Hal<ChargesApiEmbeds, ChargesApiLinks> = { href ->
        when (href) {
            "/funding-source-2/funding-sources/funding-source-2/charges" -> Hal(
                    embeds = ChargesApiEmbeds(charges = emptyList()),
                    links = ChargesApiLinks(
                            self = Link("/funding-source-2/funding-sources/funding-source-2/charges"),
                            docs = Link("https://example.com/"),
                            export = null,
                            cardTransactions = Link("https://example.com/")))
            "/funding-source-3/funding-sources/funding-source-3/charges" -> Hal(
                    embeds = ChargesApiEmbeds(charges = arrayListOf(NMI_CHARGE_1, NMI_CHARGE_2, NMI_CHARGE_3, NMI_CHARGE_4)),
                    links = ChargesApiLinks(
                            self = Link("/funding-source-3/funding-sources/funding-source-3/charges"),
                            docs = Link("https://example.com/"),
                            export = Link("/funding-source-3/funding-sources/funding-source-3/export"),
                            cardTransactions = Link("https://example.com/")))
            else -> Hal(
                    embeds = ChargesApiEmbeds(charges = arrayListOf(CHARGE_1)),
                    links = ChargesApiLinks(
                            self = Link("/funding-source-1/funding-sources/funding-source-1/charges"),
                            docs = Link("https://google.com/"),
                            export = Link("/funding-source-1/funding-sources/funding-source-1/export"),
                            cardTransactions = Link("")))
        }
    }

    /**
     * Card 2's cap-progress path yields a Hal built purely from its constructor defaults, with no
     * embeds or links passed. Card 3 gets three caps at 50%, 100% and 50%. Any other href gets
     * FARE_CAP_1 alone.
     */
    override val API_FARE_CAPS: (String) -> Hal<FareCapApiEmbeds, FareCapApiLinks> = { href ->
        when (href) {
            "/funding-source-2/funding-sources/funding-source-2/cap-progress" -> Hal()
            "/funding-source-3/funding-sources/funding-source-3/cap-progress" -> Hal(
                    embeds = FareCapApiEmbeds(caps = arrayListOf(NMI_FARE_CAP_1, FARE_CAP_1, FARE_CAP_2)),
                    links = FareCapApiLinks(fareCaps = Link("/funding-source-3/funding-sources/funding-source-3/cap-progress")))
            else -> Hal(
                    embeds = FareCapApiEmbeds(caps = arrayListOf(FARE_CAP_1)),
                    links = FareCapApiLinks(fareCaps = Link("/funding-source-1/funding-sources/funding-source-1/cap-progress")))
        }
    }

    /**
     * Each link extends the base path /funding-source-1/funding-sources with the card id and a
     * suffix. Cards 2 and 3 use the same pattern with their own ids, and those exact strings are
     * what the three lambdas match; card 1's strings are not keys, so they reach the else
     * branches, which return card 1's data.
     */
    val FUNDING_SOURCE_1
        get() = FundingSource(
                id = "funding-source-1",
                lastDigits = "5678",
                scheme = CardType.VISA,
                name = "Funding source 1 (5678)",
                _links = FundingSourceLinks(
                        self = Link("/funding-source-1/funding-sources/funding-source-1"),
                        capProgress = Link("/funding-source-1/funding-sources/funding-source-1/cap-progress"),
                        fundingSources = Link("/funding-source-1/funding-sources"),
                        charges = Link("/funding-source-1/funding-sources/funding-source-1/charges")))

    /**
     * Mastercard ending 8765. Its charges link leads to the empty charge list and its capProgress
     * link to the default Hal().
     */
    val FUNDING_SOURCE_2
        get() = FundingSource(
                id = "funding-source-2",
                lastDigits = "8765",
                scheme = CardType.MASTERCARD,
                name = "Linked funding source 2 (8765)",
                _links = FundingSourceLinks(
                        self = Link("/funding-source-2/funding-sources/funding-source-2"),
                        capProgress = Link("/funding-source-2/funding-sources/funding-source-2/cap-progress"),
                        fundingSources = Link("/funding-source-2/funding-sources"),
                        charges = Link("/funding-source-2/funding-sources/funding-source-2/charges")))

    /**
     * American Express ending 6666. Its charges link reaches the four NMI_ charges and its
     * capProgress link the three-cap list.
     */
    val FUNDING_SOURCE_3
        get() = FundingSource(
                id = "funding-source-3",
                lastDigits = "6666",
                scheme = CardType.AMERICAN_EXPRESS,
                name = "NMI Funding source (6666)",
                _links = FundingSourceLinks(
                        self = Link("/funding-source-3/funding-sources/funding-source-3"),
                        capProgress = Link("/funding-source-3/funding-sources/funding-source-3/cap-progress"),
                        fundingSources = Link("/funding-source-3/funding-sources"),
                        charges = Link("/funding-source-3/funding-sources/funding-source-3/charges")))

    /**
     * The journey runs two hours. Its adjustedProduct is null, whereas CHARGE_JOURNEY_1 sets one.
     */
    val NMI_CHARGE_JOURNEY_COMPLETE_TOTO
        get() = ChargeJourney(
                charge = 150,
                adjustedProduct = null,
                description = "Tap & Go Zone A Adult",
                startLocation = "City, King Street K2",
                endLocation = "Town, Queen Street Q2",
                startDateTime = "1970-01-01T00:00:00Z".asDateTime(),
                endDateTime = "1970-01-01T02:00:00Z".asDateTime(),
                complete = true)

    //Return Ticket
    val NMI_CHARGE_JOURNEY_COMPLETE_TOTO_2
        get() = ChargeJourney(
                charge = 150,
                adjustedProduct = null,
                description = "Tap & Go Zone A Adult",
                startLocation = "Town, Queen Street Q2",
                endLocation = "City, King Street K2",
                startDateTime = "1970-01-01T05:00:00Z".asDateTime(),
                endDateTime = "1970-01-01T06:00:00Z".asDateTime(),
                complete = true)

    /**
     * Charge, destination and end time are all null. The charge that wraps it has a total of 0.
     */
    val NMI_CHARGE_JOURNEY_INCOMPLETE
        get() = ChargeJourney(
                charge = null,
                adjustedProduct = null,
                description = "Tap & Go Zone D Adult",
                startLocation = "Incomplete Station",
                endLocation = null,
                startDateTime = "1970-01-01T00:50:00Z".asDateTime(),
                endDateTime = null,
                complete = false)

    /**
     * Shares the start time and terminal of NMI_CHARGE_JOURNEY_INCOMPLETE but carries a charge of
     * 800. Its destination and end time stay null and complete is false.
     */
    val NMI_CHARGE_JOURNEY_COMPLETE_NO_OFF
        get() = ChargeJourney(
                charge = 800,
                adjustedProduct = null,
                description = "Tap & Go Zone D Adult",
                startLocation = "Loughborough Station. No Off",
                endLocation = null,
                startDateTime = "1970-01-01T00:50:00Z".asDateTime(),
                endDateTime = null,
                complete = false)

    /**
     * The total of 300 is the sum of its two journeys, 150 + 150. The second journey swaps the
     * first's start and end locations and starts five hours after the first begins.
     */
    val NMI_CHARGE_1
        get() = Charge(
                currency = "GBP",
                state = "complete",
                created = "1970-01-01T00:00:00Z".asDateTime(),
                totalCharge = 300,
                embeds = ChargeEmbeds(
                        journeys = arrayListOf(NMI_CHARGE_JOURNEY_COMPLETE_TOTO, NMI_CHARGE_JOURNEY_COMPLETE_TOTO_2)))

    // Pending Charge
    val NMI_CHARGE_2
        get() = Charge(
                currency = "GBP",
                state = "pending",
                created = "1970-01-01T00:00:00Z".asDateTime(),
                totalCharge = 0,
                embeds = ChargeEmbeds(
                        journeys = arrayListOf(NMI_CHARGE_JOURNEY_INCOMPLETE)))

    /**
     * The total of 800 equals the single no-off journey's charge. That journey's complete flag is
     * false while this charge's state is "complete".
     */
    val NMI_CHARGE_3
        get() = Charge(
                currency = "GBP",
                state = "complete",
                created = "1970-01-01T00:00:00Z".asDateTime(),
                totalCharge = 800,
                embeds = ChargeEmbeds(
                        journeys = arrayListOf(NMI_CHARGE_JOURNEY_COMPLETE_NO_OFF)))

    // Retail Charge
    val NMI_CHARGE_4
        get() = Charge(
                currency = "GBP",
                state = "complete",
                created = "1970-01-01T00:00:00Z".asDateTime(),
                totalCharge = 1200,
                embeds = ChargeEmbeds(
                        retail = listOf(ChargeRetail(
                                charge = 1200,
                                description = "Retail ticket",
                                purchaseLocation = "Town centre depot",
                                purchaseDateTime = "1970-01-01T00:00:00Z".asDateTime()))))

    /**
     * The accumulated 200 of a 400 limit is 50%, the same ratio as FARE_CAP_2 at a smaller scale.
     */
    val NMI_FARE_CAP_1
        get() = FareCap(
                productName = "Fare Cap",
                percent = 50,
                limit = 400,
                accumulated = 200,
                endDate = "1970-01-01T01:00:00Z".asDateTime())

    /**
     * The getter builds a new request on each read. The requestId is a fixed literal, and the
     * deadline lies far later than every other timestamp here.
     */
    val TOKENISATION_REQUEST : TokenisationApiRequest
        get() {
            return TokenisationApiRequest(
                    requestId = "request",
                    deadline = "2099-01-01T00:00:00Z".asDateTime(),
                    links = TokenisationApiResponseLinks(
                            request = Link("https://example.com")))
        }
}
