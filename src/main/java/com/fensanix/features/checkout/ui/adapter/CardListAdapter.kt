/*
 * Shows a list of payment cards in a RecyclerView. setItems wraps each card in ItemWrapper.Card
 * and redraws the whole list, and onBindViewHolder passes each card and the two shared callbacks
 * to a CardViewHolder.
 */
package com.fensanix.features.checkout.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.features.checkout.ui.adapter.viewholder.CardViewHolder

/**
 * RecyclerView.Adapter for a list of cards.
 */
class CardListAdapter() : RecyclerView.Adapter<CardViewHolder>() {
    private val _items = ArrayList<ItemWrapper>()

    sealed class ItemWrapper {
        class Card(val paymentMethodCard: PaymentMethodCard) : ItemWrapper()
    }

    /**
     * Both callbacks are read when a row is bound, so assign them before setItems. A row that is
     * already bound keeps the earlier lambdas until it is bound again.
     */
    var defaultCallback: (PaymentMethodCard) -> Unit = { _ -> }
    var deleteCallback: (PaymentMethodCard) -> Unit = { _ -> }


    fun setItems(cards: List<PaymentMethodCard>) {
        _items.clear()
        _items.addAll(cards.map { card -> ItemWrapper.Card(card) })
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val wrapper = _items[position]
        when (wrapper) {
            is ItemWrapper.Card -> holder.bind(wrapper.paymentMethodCard, defaultCallback, deleteCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(parent)
    }

    override fun getItemCount() = _items.size
}
