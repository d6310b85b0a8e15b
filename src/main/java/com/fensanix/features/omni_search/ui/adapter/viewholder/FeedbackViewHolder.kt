/*
 * Reuses the search-result row layout as a fixed feedback prompt: bind takes no data and always
 * sets the same title, icon and icon description.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchResultBinding
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str

internal class FeedbackViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchResultBinding>(
        ListOmniSearchResultBinding::inflate,
        ListOmniSearchResultBinding::bind,
        parent) {

    fun bind() {
        binding.resultTitle.text = str(R.string.search_did_you_find)
        // This row has no distance or body to show, so both fields are hidden rather than left as
        // they are.
        binding.resultDistance.isVisible = false
        binding.resultBody.isVisible = false
        binding.resultIcon.setImageDrawable(R.drawable.ic_feedback.resolveDrawable(itemView.context))
        binding.resultIcon.contentDescription = str(R.string.give_feedback_title)
    }
}
