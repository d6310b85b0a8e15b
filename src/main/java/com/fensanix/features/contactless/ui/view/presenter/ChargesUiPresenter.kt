package com.fensanix.features.contactless.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.contactless.ui.adapter.ChargesListAdapter
import com.fensanix.puffin.databinding.FragmentContactlessChargesBinding

/**
 * Sets up the charges screen once per view: the list with its adapter, and every state view
 * hidden until the first state arrives.
 */
internal class ChargesUiPresenter {

    operator fun invoke(binding: FragmentContactlessChargesBinding, adapter: ChargesListAdapter) {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        binding.emptyView.visibility = android.view.View.GONE
        binding.errorView.clearError()
        binding.progressBar.visibility = android.view.View.VISIBLE
    }
}
