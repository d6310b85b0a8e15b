/*
 * Supplies fixed subscription data: three plan links for topups, one plan, and one active
 * subscription wrapped in an API embed. Every value except API_SUBSCRIPTIONS is a getter that
 * builds a new instance on each read, so no two reads share an object. API_SUBSCRIPTIONS is built
 * once on first access and then returned as the same instance.
 */
package data.mock

import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionApiEmbeds
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionEmbeds
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionLinks
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionPlan
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionPlanLinks
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionStatus
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink
import com.fensanix.framework.util.asDateTime

import data.mock.provider.SubscriptionsMockProvider

object SubscriptionsMock : SubscriptionsMockProvider {

    /**
     * The three plan links differ only in price, value and unit: 100 for 1 day, 200 for 1 month
     * and 500 for 5 months. Each href equals its id.
     */
    val TOPUP_PLAN_1_LINK get() = TopupSubscriptionPlanLink(
        href = "sub-1",
        id = "sub-1",
        price = 100,
        value = 1,
        unit = "day"
    )

    val TOPUP_PLAN_2_LINK get() = TopupSubscriptionPlanLink(
        href = "sub-2",
        id = "sub-2",
        price = 200,
        value = 1,
        unit = "month"
    )

    val TOPUP_PLAN_3_LINK get() = TopupSubscriptionPlanLink(
        href = "sub-3",
        id = "sub-3",
        price = 500,
        value = 5,
        unit = "month"
    )

    val PLAN_1 get() = SubscriptionPlan(
        id = "plan-1",
        title = "Subscription plan",
        price = 100,
        unit = "month",
        links = SubscriptionPlanLinks()
    )

    /**
     * Created and start share the epoch instant and end lies in 2099, so the date range spans any
     * present date. Its embedded plan is a fresh PLAN_1 on each read.
     */
    val SUBSCRIPTION_1 get() = Subscription(
        id = "subscription-1",
        status = SubscriptionStatus.Active,

        created = "1970-01-01T00:00:00Z".asDateTime(),
        start = "1970-01-01T00:00:00Z".asDateTime(),
        end = "2099-01-01T00:00:00Z".asDateTime(),

        reference = "subscription",
        gateway = "mock",
        embeds = SubscriptionEmbeds(
            plan = PLAN_1
        ),
        links = SubscriptionLinks()
    )

    override val API_SUBSCRIPTIONS by lazy {
        SubscriptionApiEmbeds(arrayListOf(SUBSCRIPTION_1))
    }
}
