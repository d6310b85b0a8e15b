/*
 * Row holder for a progress indicator whose visibility is switched by a flag.
 */
package com.fensanix.framework.view.holder

import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.databinding.ListProgressBinding

class LoadingViewHolder(parent: ViewGroup) : BindingViewHolder<ListProgressBinding>(ListProgressBinding::inflate, ListProgressBinding::bind, parent) {
    /**
     * Defaults to visible; false uses GONE rather than INVISIBLE, so the row takes no space while
     * nothing is loading.
     */
    fun bind(isLoading: Boolean = true) = binding.root.run { visibility = if (isLoading) View.VISIBLE else View.GONE }
}
