/*
 * Fills the shared search-result row for a Line, showing its long name and description, hiding the
 * distance and choosing the icon by favourite status.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.api.features.network.lines.Line
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchResultBinding
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder

internal class LineViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchResultBinding>(
        ListOmniSearchResultBinding::inflate,
        ListOmniSearchResultBinding::bind,
        parent) {

    fun bind(result: Line, isFavourite: Boolean) {
        binding.resultTitle.text = result.longName
        binding.resultBody.setTextWithVisibility(result.description)
        binding.resultDistance.isVisible = false
        // isFavourite comes from the caller, not from the Line; true selects the favourite icon
        // and false the timetables icon.
        binding.resultIcon.setImageResource(if (isFavourite) {
            R.drawable.ic_favourite_on
        } else {
            R.drawable.ic_nav_timetables
        })
    }
}
