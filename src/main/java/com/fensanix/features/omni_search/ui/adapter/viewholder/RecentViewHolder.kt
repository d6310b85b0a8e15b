/*
 * Binds a recent search term into the same row layout used for places, showing a search icon and
 * the term.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchResultBinding
import com.fensanix.framework.view.holder.BindingViewHolder

class RecentViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchResultBinding>(
        ListOmniSearchResultBinding::inflate,
        ListOmniSearchResultBinding::bind,
        parent
    ) {

    fun bind(result: String) {
        binding.resultIcon.setImageResource(R.drawable.ic_search)
        binding.resultTitle.text = result
        // Both fields are hidden because a reused row may still show a place's distance or
        // locality.
        binding.resultDistance.visibility = View.GONE
        binding.resultBody.visibility = View.GONE
    }

}
