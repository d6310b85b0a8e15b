/*
 * Fills one subscription row with the plan title, the price, the next-payment date, a status
 * bubble and a cancel button that calls the callback passed to bind. Holders are recycled, so bind
 * sets every status-dependent visibility on each call, which keeps a previous row's state from
 * showing through.
 */
package com.fensanix.features.subscriptions.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionStatus
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.bolden
import com.fensanix.framework.view.StatusTextView
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListSubscriptionBinding

internal class SubscriptionViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListSubscriptionBinding>(
        ListSubscriptionBinding::inflate, ListSubscriptionBinding::bind, parent
    ) {

    fun bind(subscription: Subscription, cancelAction: (subscription: Subscription) -> Unit) {
        binding.title.text = subscription.embeds.plan.title
        binding.price.text = subscription.embeds.plan.price.asCurrencyUnit()
        // The same formatted date is put into the template and also passed to bolden, so both uses
        // share one string.
        subscription.end.asDateDisplay().also { date ->
            binding.nextLabel.text = str(R.string.subscriptions_next_payment, date).bolden(date)
        }
        // A Cancelled subscription hides the cancel button, the divider and the next-payment
        // label; every other status shows them.
        binding.actionCancel.visibility =
            if (subscription.status == SubscriptionStatus.Cancelled) View.GONE else View.VISIBLE
        binding.divider.visibility =
            if (subscription.status == SubscriptionStatus.Cancelled) View.GONE else View.VISIBLE
        binding.nextLabel.visibility =
            if (subscription.status == SubscriptionStatus.Cancelled) View.GONE else View.VISIBLE
        binding.cautionText.visibility =
            if (subscription.status == SubscriptionStatus.PaymentPastDue) View.VISIBLE else View.GONE
        binding.statusBubble.status = (
            when (subscription.status) {
                SubscriptionStatus.Active -> StatusTextView.Status.Success(str(R.string.subscriptions_status_active))
                SubscriptionStatus.PaymentPastDue -> StatusTextView.Status.Warning(
                    str(
                        R.string.subscriptions_status_payment_overdue
                    )
                )

                SubscriptionStatus.Cancelled -> StatusTextView.Status.Error(str(R.string.subscriptions_status_cancelled))
            }
        )
        // Replaces the listener from the row's previous binding, so a tap reports the subscription
        // bound now.
        binding.actionCancel.setOnClickListener { cancelAction(subscription) }
    }

}
