/*
 * Row holder that shows a section title from the text form of any item.
 */
package com.fensanix.framework.view.holder

import android.view.ViewGroup
import com.fensanix.framework.databinding.ListSectionTitleBinding

class SectionViewHolder(parent: ViewGroup) : BindingViewHolder<ListSectionTitleBinding>(ListSectionTitleBinding::inflate, ListSectionTitleBinding::bind, parent) {

    /**
     * Any non-null item is accepted and its toString() result is shown, so a String appears
     * unchanged.
     */
    fun bind(item: Any) {
        binding.title.text = item.toString()
    }
}
