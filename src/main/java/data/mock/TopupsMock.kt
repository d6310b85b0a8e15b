/*
 * Builds the topup catalogue data: six topups, three categories, two filters and three ready
 * response objects that combine them. Topups and categories are getters that construct new objects
 * on every read. They pull classes, coverage, operator, verification requirements and plan links
 * from the sibling mock objects. The three responses are plain properties, evaluated once when the
 * object is first touched. That evaluation runs top to bottom, so any plain property a response
 * reads must be declared above it, while getters work from anywhere. The first access to
 * TopupsMock also initialises each sibling object these getters reach.
 */
package data.mock

import com.fensanix.api.features.common.ApiGroup
import com.fensanix.api.features.common.ApiRender
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupCategory
import com.fensanix.api.features.ticketing.tickets.TopupCategoryLinks
import com.fensanix.api.features.ticketing.tickets.TopupEmbeds
import com.fensanix.api.features.ticketing.tickets.TopupFilter
import com.fensanix.api.features.ticketing.tickets.TopupFilterEmbeds
import com.fensanix.api.features.ticketing.tickets.TopupFilterOption
import com.fensanix.api.features.ticketing.tickets.TopupFilterOptionLinks
import com.fensanix.api.features.ticketing.tickets.TopupLinks
import com.fensanix.api.features.ticketing.tickets.TopupsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TopupsApiLinks
import com.fensanix.api.features.ticketing.tickets.TopupsApiResponse

import data.mock.provider.TopupsMockProvider

object TopupsMock : TopupsMockProvider {

    /**
     * Must stay above API_FILTERING_TOPUPS. Object properties initialise in declaration order, so
     * moving this list below would leave it null there. In each filter only "All" has default and
     * selected true. Options whose labels end in "(0)" have a null link, and the others link to "/".
     */
    val FILTERS = listOf(
        TopupFilter(
            id = "passenger",
            label = "Passenger",
            embeds = TopupFilterEmbeds(
                options = listOf(
                    TopupFilterOption(
                        label = "All",
                        quantityLabel = "All (100)",
                        default = true,
                        selected = true,
                        links = TopupFilterOptionLinks(
                            Link(href = "/")
                        )
                    ),
                    TopupFilterOption(
                        label = "Adult",
                        quantityLabel = "Adult (2)",
                        default = false,
                        selected = false,
                        links = TopupFilterOptionLinks(
                            Link(href = "/")
                        )
                    ),
                    TopupFilterOption(
                        label = "Under 16",
                        quantityLabel = "Under 16 (0)",
                        default = false,
                        selected = false,
                        links = TopupFilterOptionLinks(null)
                    )
                )
            )
        ),
        TopupFilter(
            id = "duration",
            label = "Duration",
            embeds = TopupFilterEmbeds(
                options = listOf(
                    TopupFilterOption(
                        label = "All",
                        quantityLabel = "All (5)",
                        default = true,
                        selected = true,
                        links = TopupFilterOptionLinks(
                            Link(href = "/")
                        )
                    ),
                    TopupFilterOption(
                        label = "15m",
                        quantityLabel = "15m (2)",
                        default = false,
                        selected = false,
                        links = TopupFilterOptionLinks(
                            Link(href = "/")
                        )
                    ),
                    TopupFilterOption(
                        label = "1hr",
                        quantityLabel = "1hr (0)",
                        default = false,
                        selected = false,
                        links = TopupFilterOptionLinks(null)
                    )
                )
            )
        )
    )

    /**
     * Base topup at price 100, with one adult class and the first coverage. It sets no links,
     * unlike TOPUP_3 to TOPUP_6. Each read returns a new Topup, so the response lists below hold
     * separate instances.
     */
    val TOPUP: Topup
        get() = Topup(
            id = "topup-id",
            title = "Ticket name",
            description = "Description for the ticket",
            price = 100,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.ADULT_CLASS
                ),
                coverage = CoverageMock.COVERAGE_1,
                operator = OperatorMock.OPERATOR
            )
        )

    /**
     * Shares TOPUP's title but uses the child class, the second coverage and price 200. Like
     * TOPUP, it sets no links.
     */
    val TOPUP_2: Topup
        get() = Topup(
            id = "topup-2",
            title = "Ticket name",
            description = "Topup that will be discounted",
            price = 200,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.CHILD_CLASS
                ),
                coverage = CoverageMock.COVERAGE_2,
                operator = OperatorMock.OPERATOR
            )
        )

    /**
     * First of three verification topups. Each links one requirement fetched from VerificationMock
     * through its getter function, numbered 1, 2 and 3 in order. This one keeps the adult class,
     * while the next two use the verification class.
     */
    val TOPUP_3: Topup
        get() = Topup(
            id = "topup-3",
            title = "Verification Pre Purchase",
            description = "Topup that requires a verification and acceptance of terms",
            price = 500,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.ADULT_CLASS
                ),
                coverage = CoverageMock.COVERAGE_2,
                operator = OperatorMock.OPERATOR,
            ),
            links = TopupLinks(
                verificationRequirements = arrayListOf(
                    VerificationMock.getVERIFICATION_REQUIREMENT_1()
                )
            )
        )

    /**
     * Shares class, coverage, operator and price 500 with TOPUP_5. Only the title, the description
     * and the linked requirement differ.
     */
    val TOPUP_4: Topup
        get() = Topup(
            id = "topup-4",
            title = "Verification Progress",
            description = "This ticket will complete purchase but fail on confirmation",
            price = 500,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.VERIFICATION_CLASS
                ),
                coverage = CoverageMock.COVERAGE_2,
                operator = OperatorMock.OPERATOR,
            ),
            links = TopupLinks(
                verificationRequirements = arrayListOf(
                    VerificationMock.getVERIFICATION_REQUIREMENT_2()
                )
            )
        )
    /**
     * Its description text repeats TOPUP's, so the id and title are what set it apart in a list.
     */
    val TOPUP_5: Topup
        get() = Topup(
            id = "topup-5",
            title = "Verification Post Purchase",
            description = "Description for the ticket",
            price = 500,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.VERIFICATION_CLASS
                ),
                coverage = CoverageMock.COVERAGE_2,
                operator = OperatorMock.OPERATOR,
            ),
            links = TopupLinks(
                verificationRequirements = arrayListOf(
                    VerificationMock.getVERIFICATION_REQUIREMENT_3()
                )
            )
        )

    /**
     * The only topup with subscription plan links. It lists all three plan links in order, priced
     * 100, 200 and 500, and its own price is also 500.
     */
    val TOPUP_6: Topup
        get() = Topup(
            id = "topup-6",
            title = "Subscription Topup",
            description = "Subscription ticket with multiple frequencies",
            price = 500,
            embeds = TopupEmbeds(
                classes = arrayListOf(
                    TicketsMock.ADULT_CLASS
                ),
                coverage = CoverageMock.COVERAGE_1,
                operator = OperatorMock.OPERATOR,
            ),
            links = TopupLinks(
                subscriptionPlans = arrayListOf(
                    SubscriptionsMock.TOPUP_PLAN_1_LINK,
                    SubscriptionsMock.TOPUP_PLAN_2_LINK,
                    SubscriptionsMock.TOPUP_PLAN_3_LINK
                )
            )
        )

    /**
     * Plain category with no colours or logo. Its href is reused by the "All Zones" category in
     * API_OPERATOR_TOPUPS under a different title.
     */
    val TOPUP_CATEGORY get() = TopupCategory(
        href = "/ticketing/topups/category-1/",
        title = "Category",
        description = "Mock category",
        links = TopupCategoryLinks()
    )

    /**
     * The only category with a logo link. It shares COLOUR_3 with the filter category.
     */
    val TOPUP_OPERATOR_CATEGORY get() = TopupCategory(
        href = "/ticketing/topups/category-2/",
        title = "Operator Category",
        description = "Group of operator topups",
        colors = OperatorMock.COLOUR_3,
        links = TopupCategoryLinks(
            logo = Link("https://assets.example/categories/65f4793926174.png")
        )
    )

    /**
     * Its href, category-3, is also used by the "A Zone" category in API_OPERATOR_TOPUPS, so the
     * href alone does not identify one category across responses.
     */
    val TOPUP_FILTER_CATEGORY get() = TopupCategory(
        href = "/ticketing/topups/category-3/",
        title = "Filter Category",
        description = "List of filterable topups",
        colors = OperatorMock.COLOUR_3,
        links = TopupCategoryLinks()
    )

    /**
     * Default listing response: all six topups in id order plus the three categories above, with
     * no operator, render or filter set. It is built once at object initialisation, so the topups
     * inside are fixed instances from that moment and are not rebuilt per read like TOPUP.
     */
    override val API_TOPUPS: TopupsApiResponse =
        TopupsApiResponse(
            embeds = TopupsApiEmbeds(
                topups = arrayListOf(
                    TOPUP,
                    TOPUP_2,
                    TOPUP_3,
                    TOPUP_4,
                    TOPUP_5,
                    TOPUP_6
                )
            ),
            links = TopupsApiLinks(
                categories = arrayListOf(
                    TOPUP_CATEGORY,
                    TOPUP_OPERATOR_CATEGORY,
                    TOPUP_FILTER_CATEGORY
                )
            )
        )

    /**
     * Operator listing with render groups and categories but no topups. Both groups select on the
     * property type, with the values zone and service. The categories carry matching types: three
     * are zone and one is service. The hrefs category-1 and category-3 repeat those of
     * TOPUP_CATEGORY and TOPUP_FILTER_CATEGORY under other titles.
     */
    override val API_OPERATOR_TOPUPS: TopupsApiResponse =
        TopupsApiResponse(
            operator = OperatorMock.OPERATOR.name,
            embeds = TopupsApiEmbeds(
                operator = OperatorMock.OPERATOR,
                render = ApiRender(
                    groupBy = listOf(
                        ApiGroup(
                            name = "First Group",
                            property = "type",
                            value = "zone"
                        ),
                        ApiGroup(
                            name = "Second Group",
                            property = "type",
                            value = "service"
                        )
                    )
                )
            ),
            links = TopupsApiLinks(
                categories = arrayListOf(
                    TopupCategory(
                        href = "/ticketing/topups/category-1/",
                        title = "All Zones",
                        description = "Tickets grouped by zone",
                        type = "zone"
                    ),
                    TopupCategory(
                        href = "/ticketing/topups/category-3/",
                        title = "A Zone",
                        description = "Tickets grouped by A zone",
                        type = "zone"
                    ),
                    TopupCategory(
                        href = "/ticketing/topups/category-4/",
                        title = "B Zone",
                        description = "Tickets grouped by B zone",
                        type = "zone"
                    ),
                    TopupCategory(
                        href = "/ticketing/topups/category-5/",
                        title = "Service tickets",
                        description = "Tickets grouped by service",
                        type = "service"
                    )
                )
            )
        )

    /**
     * Filterable listing holding the same six topups as API_TOPUPS, as separately built instances,
     * together with FILTERS and the third coverage. It sets no categories and no render groups.
     */
    override val API_FILTERING_TOPUPS: TopupsApiResponse =
        TopupsApiResponse(
            operator = OperatorMock.OPERATOR.name,
            embeds = TopupsApiEmbeds(
                coverage = CoverageMock.COVERAGE_3,
                filter = FILTERS,
                topups = arrayListOf(
                    TOPUP,
                    TOPUP_2,
                    TOPUP_3,
                    TOPUP_4,
                    TOPUP_5,
                    TOPUP_6
                )
            )
        )

}
