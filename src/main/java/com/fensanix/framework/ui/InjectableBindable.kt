package com.fensanix.framework.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.fensanix.framework.util.applyInsets

/**
 * The contract of the framework's fragments ([BaseFragment], [BaseDialogFragment],
 * [BaseBottomSheetDialogFragment]): they are injected through [injector] when attached, take
 * their view from the binder a [com.fensanix.framework.util.ViewBindingPropertyDelegate] sets,
 * and then bind in three steps: [bindArguments], [bindUi], [bindVm].
 */
interface InjectableBindable {

    /**
     * Injects the fragment's dependencies; runs when the fragment is attached, before onCreate.
     */
    val injector: (Context) -> Unit

    /**
     * The fragment's view binding.
     */
    val binding: ViewBinding

    /**
     * Views padded by the system-bar insets, keyed by the sides to pad: 0x1 left, 0x10 top,
     * 0x100 right, 0x1000 bottom, combined (0x1010 pads top and bottom).
     */
    val insetPaddingViews: Map<Int, List<View>>

    /**
     * Views whose margins grow by the system-bar insets, keyed like [insetPaddingViews].
     */
    val insetMarginViews: Map<Int, List<View>>

    /**
     * Sets what creates the fragment's view binding; a binder that gives null leaves the fragment
     * without a view.
     */
    fun setViewBinder(binder: (inflater: LayoutInflater, container: ViewGroup?) -> ViewBinding?)

    /**
     * Reads the fragment's arguments (an empty Bundle when there are none).
     */
    fun bindArguments(args: Bundle)

    /**
     * Sets up the views.
     */
    fun bindUi()

    /**
     * Starts observing the view models.
     */
    fun bindVm()

    /**
     * Releases what [bindUi] set up; runs when the fragment is destroyed, while the binding still
     * exists.
     */
    fun unbindUi()

    /**
     * Receives the system-bar insets the first time they are applied to the inset views.
     */
    fun onInsetSet(rect: Rect)
}

/**
 * The binding steps every framework fragment runs once its view exists: arguments, views, view
 * models, then the insets ([InjectableBindable.onInsetSet] gets the first padding insets).
 */
internal fun <F> F.bindCreatedView(view: View) where F : Fragment, F : InjectableBindable {
    bindArguments(arguments ?: Bundle())
    bindUi()
    bindVm()
    insetPaddingViews.applyInsets(padding = true, callback = ::onInsetSet)
    insetMarginViews.applyInsets(margin = true)
    ViewCompat.requestApplyInsets(view)
}
