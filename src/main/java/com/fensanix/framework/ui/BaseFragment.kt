package com.fensanix.framework.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A screen part of a [BaseActivity]. Subclasses declare their [binding] with a
 * [com.fensanix.framework.util.ViewBindingPropertyDelegate], their [injector], and bind in
 * [bindArguments], [bindUi] and [bindVm], which run in that order once the view is created.
 */
abstract class BaseFragment : Fragment(), InjectableBindable {

    private var viewBinder: ((LayoutInflater, ViewGroup?) -> ViewBinding?)? = null

    override val injector: (Context) -> Unit = { }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = emptyMap()

    override val insetMarginViews: Map<Int, List<View>>
        get() = emptyMap()

    /**
     * The title the activity shows while this fragment is resumed; null or empty leaves the
     * activity's title as it is.
     */
    open val pageTitle: String? = null

    /**
     * Where this fragment's snackbars are shown: the activity's root view.
     */
    val snackbar: View
        get() = baseActivity.snackbar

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

    override fun onResume() {
        super.onResume()
        pageTitle?.takeIf { it.isNotEmpty() }?.let { baseActivity.title = it }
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
