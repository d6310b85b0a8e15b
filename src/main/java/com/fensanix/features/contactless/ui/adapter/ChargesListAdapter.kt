/*
 * Shows a contactless card's charges as one flat list. setItems builds the ItemWrapper rows,
 * getItemViewType maps each row to a type constant, and onCreateViewHolder picks a holder from
 * that constant. onBindViewHolder casts the row at that position back to its wrapper.
 */
package com.fensanix.features.contactless.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.contactless.Charge
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.features.contactless.ui.adapter.viewholder.ChargesHeaderViewHolder
import com.fensanix.features.contactless.ui.adapter.viewholder.FareCapProgressViewHolder
import com.fensanix.features.contactless.ui.adapter.viewholder.FareCapShowMoreViewHolder
import com.fensanix.features.contactless.ui.adapter.viewholder.JourneyChargesViewHolder
import com.fensanix.framework.view.holder.LoadingViewHolder

class ChargesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values must stay distinct, because onCreateViewHolder chooses the holder from the
     * number alone.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CAP_PROGRESS = 1
        const val TYPE_CAP_MORE = 2
        const val TYPE_JOURNEY = 3
        const val TYPE_LOADING = 4
    }

    /**
     * Each defaults to a no-op and is handed to holders at bind time, so a new value reaches only
     * rows bound afterwards.
     */
    var menuClick: () -> Unit = {}
    var actionContest: () -> Unit = {}
    var actionMoreCaps: () -> Unit = {}

    private var tokenisedCard: FundingSource? = null
    private var related: List<FundingSource> = emptyList()
    private var caps: List<FareCap> = emptyList()

    /**
     * One wrapper per row; because the hierarchy is sealed, the when in getItemViewType must cover
     * any new subtype.
     */
    sealed class ItemWrapper {
        data class HeaderView(val card: FundingSource): ItemWrapper()
        data class FareCapView(val fareCap: FareCap): ItemWrapper()
        data object MoreCapsView: ItemWrapper()
        data class ChargeView(val charge: Charge): ItemWrapper()
        data object LoadingView: ItemWrapper()
    }

    private val items = mutableListOf<ItemWrapper>()
    /**
     * Read only when the loading row is bound; setting it does not notify the adapter.
     */
    var isLoading = true

    /**
     * Rebuilds every row on each call. With 5 caps and 3 charges the list holds the header, 2
     * caps, show-more, 3 charges and loading, 8 rows in all. With exactly 2 caps it has 7 rows,
     * and with no caps or charges only the header and loading remain.
     */
    fun setItems(tokenisedCard: FundingSource, source: FundingSource, charges: List<Charge>, fareCaps: List<FareCap>, related: List<FundingSource>) {
        
        caps = fareCaps

        items.run {
            clear()
            add(ItemWrapper.HeaderView(source))
            // Only the first two caps are listed; the rest sit behind a "show more" row
            addAll(fareCaps.take(2).map { ItemWrapper.FareCapView(it) })
            if (fareCaps.size > 2) {
                add(ItemWrapper.MoreCapsView)
            }
            addAll(charges.map { ItemWrapper.ChargeView(it) })
            add(ItemWrapper.LoadingView)
        }

        // The header binding dereferences tokenisedCard with !!, so it is stored before the
        // refresh below.
        this.tokenisedCard = tokenisedCard
        this.related = related
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ItemWrapper.HeaderView -> TYPE_HEADER
            is ItemWrapper.FareCapView -> TYPE_CAP_PROGRESS
            is ItemWrapper.MoreCapsView -> TYPE_CAP_MORE
            is ItemWrapper.ChargeView -> TYPE_JOURNEY
            is ItemWrapper.LoadingView -> TYPE_LOADING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> ChargesHeaderViewHolder(parent)
            TYPE_CAP_PROGRESS -> FareCapProgressViewHolder(parent)
            TYPE_CAP_MORE -> FareCapShowMoreViewHolder(parent)
            TYPE_JOURNEY -> JourneyChargesViewHolder(parent)
            TYPE_LOADING -> LoadingViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type $viewType")
        }
    }

    /**
     * Each cast holds because the holder was created from this same position's wrapper type. The
     * show-more lambda reads actionMoreCaps at click time, not at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChargesHeaderViewHolder -> holder.bind(tokenisedCard!!, (items[position] as ItemWrapper.HeaderView).card, related, menuClick)
            is FareCapProgressViewHolder -> holder.bind((items[position] as ItemWrapper.FareCapView).fareCap)
            is JourneyChargesViewHolder -> holder.bind((items[position] as ItemWrapper.ChargeView).charge, actionContest)
            is LoadingViewHolder -> holder.bind(isLoading)
            is FareCapShowMoreViewHolder -> holder.bind { actionMoreCaps() }
        }
    }

}
