/*
 * Prepares the card list screen by giving the binding's recycler view the supplied adapter, a
 * default item animator and a vertical linear layout manager; invoke keeps no state of its own.
 */
package com.fensanix.features.checkout.ui.view.presenter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.checkout.databinding.FragmentCardsBinding
import com.fensanix.features.checkout.ui.adapter.CardListAdapter
import com.fensanix.framework.util.context

class ManageCardsUiPresenter : (FragmentCardsBinding, CardListAdapter) -> Unit {

    override fun invoke(binding: FragmentCardsBinding, adapter: CardListAdapter) {
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = DefaultItemAnimator()
        binding.recycler.layoutManager = LinearLayoutManager(binding.context)
    }
}
