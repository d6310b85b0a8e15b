/*
 * Wires the attractions list: it attaches the adapter to a two-column grid with default item
 * animations and routes pull-to-refresh to the view model's attraction reload.
 */
package com.fensanix.features.attractions.ui.view.presenter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.fensanix.events.databinding.FragmentWhatsOnAttractionsBinding
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.FeatureScope

import javax.inject.Inject

@FeatureScope
class AttractionsListUiPresenter @Inject constructor(

) : Function3<FragmentWhatsOnAttractionsBinding, WhatsOnAdapter, EventsViewModel, Unit> {

    override fun invoke(
        binding: FragmentWhatsOnAttractionsBinding,
        adapter: WhatsOnAdapter,
        viewModel: EventsViewModel
    ): Unit = with(binding) {
        attractions.adapter = adapter
        attractions.itemAnimator = DefaultItemAnimator()
        attractions.layoutManager = GridLayoutManager(root.context, 2)
        // With nested scrolling off, the grid does not dispatch nested scroll events to a
        // scrolling parent.
        attractions.isNestedScrollingEnabled = false

        // The listener only requests a reload and does not change the refreshing flag itself.
        refreshContainer.setOnRefreshListener {
            viewModel.refreshAttractions()
        }
    }

}
