/*
 * Builds the user's ticket list for a RecyclerView. setTickets sorts the tickets and then appends
 * trailing rows for voucher redeem, an optional feedback prompt and heartbeat status. Each row is
 * an ItemWrapper subtype whose class sets its view type. onCreateViewHolder maps that type to a
 * view holder, and onBindViewHolder fills the holder from the item at that position. The
 * heartbeatState setter and the feedback dismiss action change the shared items list in place and
 * notify only the row they touch, while setTickets replaces the whole list.
 */
package com.fensanix.features.tickets.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter.ItemWrapper.FeedbackItem
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter.ItemWrapper.HeartbeatStatus
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter.ItemWrapper.RedeemItem
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter.ItemWrapper.TicketItem
import com.fensanix.features.tickets.ui.adapter.viewholders.CardRedeemVoucherViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.HeartbeatStatusViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder
import com.fensanix.puffin.util.UiTicketComparator
import javax.inject.Inject

@FeatureScope
class UserTicketListAdapter @Inject constructor (
    private val feedbackPrefs: FeedbackPromptPreferences
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One wrapper per row. RedeemItem and HeartbeatStatus have var fields, so an existing instance
     * can be updated or carried into a rebuilt list.
     */
    sealed class ItemWrapper {
        data class TicketItem(val uiTicket: UiTicket): ItemWrapper()
        data class RedeemItem(var code: String = ""): ItemWrapper()
        data object FeedbackItem: ItemWrapper()
        data class HeartbeatStatus(var state: HeartbeatRepository.HeartbeatState): ItemWrapper()
    }


    private var items = arrayListOf<ItemWrapper> ()

    var redeemCallback: (String) -> Unit = {}
    /**
     * The value is stored even when no status row exists, so the next setTickets builds its status
     * row with the latest state.
     */
    var heartbeatState: HeartbeatRepository.HeartbeatState = HeartbeatRepository.HeartbeatState.Hidden
        set(value) {
            field = value
            // Updates the existing wrapper in place and redraws only that row. If the list has no
            // status row, nothing is notified.
            val index = items.indexOfFirst { it is HeartbeatStatus }
            if (index >= 0) {
                (items[index] as HeartbeatStatus).state = value
                notifyItemChanged(index)
            }
        }

    fun setTickets(tickets: List<UiTicket>) {
        val newItems = arrayListOf<ItemWrapper>()
        tickets
            .sortedWith(UiTicketComparator())
            .let { sortedTickets -> newItems.addAll(sortedTickets.map { TicketItem(it) }) }
        // With no tickets the list stays empty, with no redeem, feedback or status rows. With
        // three tickets the rows are tickets 0 to 2, redeem at 3, feedback at 4 if the prompt is
        // on, and status last at 4 or 5.
        if (newItems.isNotEmpty()) {
            // Keep the existing redeem item so an entered voucher code survives a refresh
            items.firstOrNull { it is RedeemItem }.let {
                newItems.add(it ?: RedeemItem())
            }
            if (feedbackPrefs.showPrompt()) {
                newItems.add(FeedbackItem)
            }
            newItems.add(HeartbeatStatus(heartbeatState))
        }
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return codeOf(item)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is compared against the hashCode of each wrapper's Java class. Any other value
        // fails through error.
        if (viewType == TicketItem::class.java.hashCode()) {
            return UserTicketViewHolder(parent)
        } else
            if (viewType == FeedbackItem::class.java.hashCode()) {
                return FeedbackViewHolder(parent) {
                    // The position is looked up when dismiss fires rather than captured at
                    // creation, because rows before it may have moved by then.
                    items.indexOfFirst { it is FeedbackItem }.let {
                        if (it >= 0) {
                            items.removeAt(it)
                            notifyItemRangeRemoved(it,1)
                        }
                    }
                }
            } else
        if (viewType == RedeemItem::class.java.hashCode()) {
            return CardRedeemVoucherViewHolder(parent)
        } else
            if (viewType == HeartbeatStatus::class.java.hashCode()) {
                return HeartbeatStatusViewHolder(parent)
            } else {
                    error("Invalid view holder $viewType")
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserTicketViewHolder -> {
                // These casts rely on the holder having been created for the view type of the item
                // at this same position.
                val item = items[position] as TicketItem
                holder.bind(item.uiTicket)
            }
            is CardRedeemVoucherViewHolder -> {
                holder.bind(redeemCallback)
            }
            is FeedbackViewHolder -> {
                holder.populate()
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            is HeartbeatStatusViewHolder -> {
                val item = items[position] as HeartbeatStatus
                holder.bind(item.state)
            }
        }
    }

    override fun getItemCount(): Int {
        // This is zero after setTickets receives an empty list.
        return items.size
    }
}
