/*
 * Base RecyclerView holder that inflates a view binding into itemView when it is constructed. It
 * also exposes a second binding, made lazily by the binder function from either itemView or the
 * parent group, depending on parentIsView.
 */
package com.fensanix.framework.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.util.layoutInflater

open class BindingViewHolder<T : ViewBinding>(
    inflater: (LayoutInflater, ViewGroup, Boolean) -> T,
    binder: (View) -> T,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater(parent.layoutInflater, parent, false).root) {

    // When set, the binding is created from the parent view instead of itemView
    var parentIsView: Boolean = false

    /**
     * Computed once on first access, so parentIsView must be set before binding is first read;
     * changing it afterwards does not alter the cached binding.
     */
    open val binding: T by lazy {
        itemView
            .let { if (parentIsView) parent else it }
            .run(binder)
    }
}
