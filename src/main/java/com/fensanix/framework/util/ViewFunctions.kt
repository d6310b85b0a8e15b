package com.fensanix.framework.util

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

/**
 * The direct children of this view, in order; empty for a view that is not a ViewGroup.
 */
fun View.getChildViews(): List<View> = childViews.toList()

/**
 * A LayoutInflater for this view's context.
 */
fun View.getLayoutInflater(): LayoutInflater = layoutInflater

/**
 * This view's parent. Throws if the view has no parent or the parent is not a View.
 */
fun View.getParentView(): View = parentView

/**
 * Hides the view without keeping its space.
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the view.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Shows the view when [visible] is true, else hides it without keeping its space.
 */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

/**
 * Shows the binding's root when [visible] is true, else hides it without keeping its space.
 */
fun ViewBinding.setVisible(visible: Boolean) {
    root.isVisible = visible
}

/**
 * A Rect with the given sides; sides not given are 0.
 */
fun rect(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Rect = Rect(left, top, right, bottom)
