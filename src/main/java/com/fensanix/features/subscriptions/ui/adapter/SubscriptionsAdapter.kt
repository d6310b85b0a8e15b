/*
 * Supplies a RecyclerView with subscription rows: each row gets its own SubscriptionViewHolder,
 * along with that row's subscription and the shared cancel callback.
 */
package com.fensanix.features.subscriptions.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.features.subscriptions.ui.adapter.viewholder.SubscriptionViewHolder

internal class SubscriptionsAdapter : RecyclerView.Adapter<SubscriptionViewHolder>() {

    private val itemList = ArrayList<Subscription>()
    /**
     * The setter copies the elements into itemList and then redraws every row, so changes made
     * later to the list that was passed in never reach the adapter.
     */
    var items: List<Subscription>
        get() = itemList
        set(value) {
            itemList.clear()
            itemList.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * Defaults to a no-op. Each holder captures this callback when it is bound, so a new value
     * only applies to rows bound after the change.
     */
    var cancelAction: (Subscription) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
        SubscriptionViewHolder(parent)


    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        holder.bind(items[position], cancelAction)
    }

    override fun getItemCount(): Int = items.size

}
