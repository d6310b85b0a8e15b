/*
 * Helpers that build anonymous placeholder view holders around a blank View, a given View, or a
 * layout inflated from a resource id.
 */
package com.fensanix.framework.view.holder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.util.inflate

/**
 * When called with only a parent, Kotlin picks this overload over the two whose second parameter
 * has a default.
 */
fun emptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = View(parent.context)
    .run {
        object : RecyclerView.ViewHolder(this) {}
    }

fun emptyViewHolder(parent: ViewGroup, view: View = View(parent.context)): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

/**
 * A resource id of 0 skips inflation and falls back to a blank View; any other id is inflated
 * without attaching it to parent.
 */
fun emptyViewHolder(parent: ViewGroup, @LayoutRes view: Int = 0)
        : RecyclerView.ViewHolder = (view.takeIf { it != 0 }
        ?.inflate(parent, false)
        ?: View(parent.context))
    .run {
        object : RecyclerView.ViewHolder(this) {}
    }
