package com.fensanix.framework.util

import android.view.View

/**
 * Collects the parts of a [ViewStateDelegate.ViewState] for [viewState].
 */
class ViewStateBuilder internal constructor() {
    internal var stateViews: ArrayList<View> = arrayListOf()
    internal var onActive: (ViewStateDelegate.ViewState) -> Unit = {}
    internal var onInactive: (ViewStateDelegate.ViewState) -> Unit = {}
}

/**
 * Builds a [ViewStateDelegate.ViewState]:
 *
 *     viewState {
 *         views { arrayListOf(binding.progress) }
 *         whenActive { state -> ... }
 *         whenInactive { state -> ... }
 *     }
 *
 * The views' visibility at this point is what the state restores on RESET.
 */
@Suppress("DEPRECATION")
fun viewState(init: ViewStateBuilder.() -> Unit): ViewStateDelegate.ViewState {
    val builder = ViewStateBuilder().apply(init)
    return ViewStateDelegate.ViewState(
        views = builder.stateViews,
        whenActive = builder.onActive,
        whenInactive = builder.onInactive,
    )
}

/**
 * The views shown while the state is active; all other states' views are hidden then.
 */
fun ViewStateBuilder.views(views: () -> ArrayList<View>) {
    stateViews = views()
}

/**
 * Runs each time the state becomes the active one.
 */
fun ViewStateBuilder.whenActive(action: (ViewStateDelegate.ViewState) -> Unit) {
    onActive = action
}

/**
 * Runs each time another state becomes the active one.
 */
fun ViewStateBuilder.whenInactive(action: (ViewStateDelegate.ViewState) -> Unit) {
    onInactive = action
}
