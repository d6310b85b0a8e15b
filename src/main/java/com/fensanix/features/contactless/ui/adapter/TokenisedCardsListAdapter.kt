/*
 * Lists tokenised cards, binding each one to a TokenisedCardViewHolder along with the viewSource
 * callback.
 */
package com.fensanix.features.contactless.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.features.contactless.ui.adapter.viewholder.TokenisedCardViewHolder

class TokenisedCardsListAdapter: RecyclerView.Adapter<TokenisedCardViewHolder>() {

    /**
     * The setter never replaces the backing field. It copies the new cards into the single
     * ArrayList created here and then refreshes, so the cast holds and readers keep the same list
     * instance.
     */
    var items: List<FundingSource> = ArrayList()
        set(value) {
            field.let { items ->
                (items as ArrayList).run {
                    clear()
                    addAll(value)
                }
                notifyDataSetChanged()
            }
        }

    /**
     * Passed to each row when it is bound; does nothing by default.
     */
    var viewSource: (FundingSource) -> Unit = { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenisedCardViewHolder {
        return TokenisedCardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TokenisedCardViewHolder, position: Int) {
        holder.bind(items[position], viewSource)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
