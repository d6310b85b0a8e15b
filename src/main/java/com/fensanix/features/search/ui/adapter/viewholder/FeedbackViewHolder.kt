/*
 * Fills the shared search-result row as a fixed feedback prompt. bind takes no data: it sets a
 * question string as the name, hides the distance and locality lines, and shows a feedback icon
 * with its own content description.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListSearchResultBinding

class FeedbackViewHolder(parent: ViewGroup) : BindingViewHolder<ListSearchResultBinding>(
    ListSearchResultBinding::inflate, ListSearchResultBinding::bind, parent) {

    fun bind() {

        binding.searchResultName.text = str(R.string.search_did_you_find)
        // Both secondary lines are hidden here because the same row layout shows them for place
        // results.
        binding.searchResultDistance.isVisible = false
        binding.searchResultLocality.isVisible = false
        binding.searchResultIcon.setImageDrawable(com.fensanix.framework.util.resolveDrawable(R.drawable.ic_feedback, itemView.context))
        binding.searchResultIcon.contentDescription = str(R.string.give_feedback_title)

    }
}
