/*
 * Turns checkout activity (cart changes, checkout start, completed purchases, purchase errors and
 * button taps) into analytics events sent through baseTracker().logEvent. The cart, checkout and
 * purchase methods build one item bundle from a topup (id, category, title, price, quantity 1,
 * list id and name). A linked plan or subscription can replace the price and add a plan_id, and
 * the item then goes into a one-element items array inside an event bundle that carries the page
 * title from context.getTitle(), GBP currency and a value. No state is kept between calls, so the
 * methods can be called in any order, and each call logs at most one event.
 */
package com.fensanix.features.checkout.api

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.getTitle

/**
 * Every method is open, so a subclass can replace any single event.
 */
open class FeatureTracker {

    open fun removeFromCart(context: Context, topup: Topup, favourite: Boolean,categoryName: String = "Root", listId: String = "mobile_tickets", listName: String = "Mobile tickets") {
        // Stored prices are divided by 100.0 to give a Double, so a topup price of 250 is logged
        // as 2.5.
        val price = (topup.price) / 100.0
        baseTracker().logEvent("remove_from_cart", bundleOf(
            "current_page" to context.getTitle(),
            "from_favourite" to favourite,
            "currency" to "GBP",
            "value" to price,
            "items" to arrayOf(
                bundleOf(
                    "item_id" to topup.id,
                    "item_category" to categoryName,
                    "item_name" to topup.title,
                    "price" to price,
                    "quantity" to 1,
                    "item_list_id" to listId,
                    "item_list_name" to listName
                )
            )
        ))

    }

    /**
     * Logs "add_to_cart" for one topup, with an optional plan link.
     */
    open fun addToCart(context: Context, topup: Topup, subscription: TopupSubscriptionPlanLink? = null, favourite: Boolean,categoryName: String = "Root", listId: String = "mobile_tickets", listName: String = "Mobile tickets") {
        var price = (topup.price) / 100.0
        val bundle = bundleOf(
            "item_id" to topup.id,
            "item_category" to categoryName,
            "item_name" to topup.title,
            "price" to price,
            "quantity" to 1,
            "item_list_id" to listId,
            "item_list_name" to listName
        )
        // With a plan link, the event's value takes the plan's price and the item gains plan_id.
        // The item's own price entry was set above and keeps the topup price.
        subscription?.let {
            price = (subscription.price) / 100.0
            bundle.putString("plan_id", subscription.id)
        }
        baseTracker().logEvent("add_to_cart", bundleOf(
            "current_page" to context.getTitle(),
            "from_favourite" to favourite,
            "currency" to "GBP",
            "value" to price,
            "items" to arrayOf(
                bundle
            )
        ))

    }

    /**
     * Logs a "purchase" event of type Voucher, tied to transactionId.
     */
    open fun voucherPurchaseCompleted(context: Context, voucher: Voucher, transactionId: String, subscription: Subscription? = null, favourite: Boolean,categoryName: String = "Root", listId: String = "mobile_tickets", listName: String = "Mobile tickets") {
        // If the voucher has no embedded topup, nothing is logged.
        val topup = voucher.embeds.topup ?: return
        var price = (topup.price) / 100.0
        val bundle = bundleOf(
            "item_id" to topup.id,
            "item_category" to categoryName,
            "item_name" to topup.title,
            "price" to price,
            "quantity" to 1,
            "item_list_id" to listId,
            "item_list_name" to listName
        )
        // A subscription overrides the value, puts the plan's price into the item over the topup
        // price and adds the plan id. For example, a plan price of 1200 sets both values to 12.0.
        subscription?.let {
            price = (subscription.embeds.plan.price) / 100.0
            bundle.putString("plan_id", subscription.embeds.plan.id)
            bundle.putDouble("price", price)
        }
        baseTracker().logEvent(
            "purchase", bundleOf(
                "current_page" to context.getTitle(),
                "currency" to "GBP",
                "value" to price,
                "from_favourite" to favourite,
                "transaction_id" to transactionId,
                "ticket_type" to "Voucher",
                "items" to arrayOf(
                    bundle
                )
            )
        )

    }

    /**
     * Logs a "purchase" event of type Ticket for a bought ticket, taking item data from the
     * ticket's topup and adding the ticket id.
     */
    open fun ticketPurchaseCompleted(context: Context, ticket: UserTicket, transactionId: String, subscription: Subscription? = null, discount: String? = null, favourite: Boolean,categoryName: String = "Root", listId: String = "mobile_tickets", listName: String = "Mobile tickets") {
        var price = (ticket.topup.price) / 100.0
        val bundle = bundleOf(
            "item_id" to ticket.topup.id,
            "item_category" to categoryName,
            "item_name" to ticket.topup.title,
            "price" to price,
            "quantity" to 1,
            "item_list_id" to listId,
            "item_list_name" to listName
        )
        subscription?.let {
            price = (subscription.embeds.plan.price) / 100.0
            bundle.putString("plan_id", subscription.embeds.plan.id)
            bundle.putDouble("price", price)
        }
        // The event bundle is built before the coupon is added, so "coupon" appears only when a
        // discount is given.
        val baseBundle = bundleOf(
            "current_page" to context.getTitle(),
            "currency" to "GBP",
            "value" to price,
            "from_favourite" to favourite,
            "transaction_id" to transactionId,
            "ticket_id" to ticket.id,
            "ticket_type" to "Ticket",
            "items" to arrayOf(
                bundle
            )
        )
        // A null discount leaves out the coupon key, but an empty string is still logged as a
        // coupon.
        discount?.let {
            baseBundle.putString("coupon", discount)
        }
        baseTracker().logEvent(
            "purchase", baseBundle
        )

    }

    /**
     * Logs a purchase failure as a "showed_content" event that carries the error text.
     */
    open fun ticketPurchaseError(activity: Activity, topup: Topup?, errorText: String, category: String = "Ticket") {
        // With no topup there is no item to describe, so nothing is logged.
        topup ?: return
        baseTracker().logEvent("showed_content", bundleOf(
            "item_name" to topup.title,
            "item_id" to topup.id,
            "item_category" to category,
            "error" to errorText
        ))
    }

    /**
     * Records a tap on the change-payment-method control as a "showed_content" button-press event.
     */
    open fun tappedChangePaymentMethod(context: Context) {
        baseTracker().logEvent("showed_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Change payment method",
            "current_page" to context.getTitle(),
        ))
    }

    /**
     * Logs "begin_checkout" with an optional plan and discount code. This follows the same item
     * and value rules as ticketPurchaseCompleted, but without a transaction or ticket id.
     */
    open fun beginCheckout(context: Context, topup: Topup, plan: TopupSubscriptionPlanLink? = null, discount: String? = null, favourite: Boolean,categoryName: String = "Root", listId: String = "mobile_tickets", listName: String = "Mobile tickets") {
        var price = (topup.price) / 100.0
        val bundle = bundleOf(
            "item_id" to topup.id,
            "item_category" to categoryName,
            "item_name" to topup.title,
            "price" to price,
            "quantity" to 1,
            "item_list_id" to listId,
            "item_list_name" to listName
        )
        // A plan replaces both the event value and the item price with its own price, and adds
        // plan_id.
        plan?.let {
            price = (plan.price) / 100.0
            bundle.putString("plan_id", plan.id)
            bundle.putDouble("price", price)
        }
        val baseBundle = bundleOf(
            "current_page" to context.getTitle(),
            "currency" to "GBP",
            "value" to price,
            "from_favourite" to favourite,
            "items" to arrayOf(
                bundle
            )
        )
        discount?.let {
            baseBundle.putString("coupon", discount)
        }
        baseTracker().logEvent("begin_checkout", baseBundle
        )

    }

    /**
     * Logs a "share" event when a voucher is shared from the current page.
     */
    open fun tappedShareVoucher(context: Context) {
        baseTracker().logEvent(
            "share",  bundleOf(
                "content_type" to "Voucher shared",
                "current_page" to context.getTitle(),
            )
        )

    }

}
