/*
 * Gives a Material bottom sheet the lifecycle of the framework's other fragments. onAttach runs
 * the injector before the superclass attach. onCreateView builds the view through the binder that
 * setViewBinder stored, and uses the superclass view when no binder is set or the binder returns
 * null. onViewCreated then hands the view to bindCreatedView for the binding steps and insets.
 * Every hook is empty here, so a subclass overrides only the ones it uses.
 */
package com.fensanix.framework.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A bottom sheet of a [BaseActivity], bound the way [BaseFragment] is: [injector] on attach, the view
 * from the [binding] delegate, then [bindArguments], [bindUi] and [bindVm].
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), InjectableBindable {

    /**
     * Stays null until the binding delegate calls setViewBinder. It must be set before
     * onCreateView runs, or the binder is never used.
     */
    private var viewBinder: ((LayoutInflater, ViewGroup?) -> ViewBinding?)? = null

    override val injector: (Context) -> Unit = { }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = emptyMap()

    override val insetMarginViews: Map<Int, List<View>>
        get() = emptyMap()

    override fun setViewBinder(binder: (inflater: LayoutInflater, container: ViewGroup?) -> ViewBinding?) {
        viewBinder = binder
    }

    override fun onAttach(context: Context) {
        injector(context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        viewBinder?.invoke(inflater, container)?.root ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCreatedView(view)
    }

    override fun bindArguments(args: Bundle) {
    }

    override fun bindUi() {
    }

    override fun bindVm() {
    }

    override fun unbindUi() {
    }

    override fun onInsetSet(rect: Rect) {
    }
}
