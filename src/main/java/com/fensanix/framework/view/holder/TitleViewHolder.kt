/*
 * Row holder for a title with an optional action label whose clicks are passed to a callback
 * supplied by the caller.
 */
package com.fensanix.framework.view.holder

import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.databinding.ListSeparatorTitleBinding
import com.fensanix.framework.util.setTextWithVisibility

class TitleViewHolder(parent: ViewGroup) : BindingViewHolder<ListSeparatorTitleBinding>(ListSeparatorTitleBinding::inflate, ListSeparatorTitleBinding::bind, parent) {

    fun bind(item: Any, action: Any? = null, actionCallback: (View) -> Unit = { }) {
        binding.title.text = item.toString()
        // A null action is passed on as null rather than turned into text by toString().
        binding.action.setTextWithVisibility(action?.toString())
        // The listener is set on every bind, replacing the one from an earlier use of this
        // recycled holder; the default callback ignores clicks.
        binding.action.setOnClickListener { actionCallback(it) }
    }
}
