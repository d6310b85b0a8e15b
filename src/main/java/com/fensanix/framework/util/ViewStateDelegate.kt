package com.fensanix.framework.util

import android.content.Context
import android.view.View
import androidx.annotation.VisibleForTesting

/**
 * Delegate a Loading Vs Error vs Network vs Empty vs Normal vs Refreshing state for views.
 *
 * It handles state ordering and persisting views in the  case of multiple state changes.
 * Setting a state resets all other views.
 *
 *  State = Collection of View which are default, active or inactive on state set
 */
@Deprecated("Replace with normal state handling")
class ViewStateDelegate(val context: Context) {

    class ViewState(
            var views: ArrayList<View> = arrayListOf(),
            var default: (ViewState) -> Unit = { state ->
                state.views.forEachIndexed { i, view ->
                    view.visibility = state.stateCache[i] ?: View.GONE
                }
            },
            var whenActive: (ViewState) -> Unit = {},
            var whenInactive: (ViewState) -> Unit = {}
    ) {
        // Filled only from the views passed to the constructor, keyed by list index, so views
        // assigned to `views` later have no entry and `default` hides them.
        private val stateCache: HashMap<Int, Int> = HashMap()

        init {
            // Snapshots each view's visibility at construction so `default` can restore it on
            // RESET.
            views.forEachIndexed { i, view ->
                stateCache[i] = view.visibility
            }
        }
    }

    companion object {
        // states
        const val HIDDEN = -1

        const val RESET = 0
        const val STATE_NORMAL = 1
        const val STATE_ERROR = 2
        const val STATE_NETWORK = 3
        const val STATE_LOADING = 4 // visual cue (progress bar?)
        const val STATE_REFRESHING = 5 // leaving content visible (pull to refresh)
        const val STATE_EMPTY = 6 // leaving content visible with an msg top show pullable
    }

    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StateDef

    val states: HashMap<Int, ViewState> = HashMap()
    private val queries: HashMap<Int, () -> Boolean> = HashMap()

    // FIXME: Currently keeps context in memory
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var state: Int = HIDDEN
        // Also settable through setState(Int); the setter carries another JVM name so both forms
        // can exist.
        @JvmName("updateState")
        set(value) {
            // Stored even when no ViewState is registered for the value; the setter then changes
            // no views and fires no callbacks.
            field = value
            when (field) {
                HIDDEN -> { // Hide everything, use with care
                    // Only hides views; no whenActive or whenInactive callback fires.
                    states.forEach { hideAll(it.value.views) }
                }
                // TODO: ensure proper ordering
                // this state should not be called by the user
                // instead it should appear when one of the states are no longer active
                RESET -> { // hide everything and reset to default (also restoring original state property)
                    states.forEach { it.value.default(it.value) }
                }
                else -> {
                    // set first all states gone and then visible
                    states[field]?.let { activeState ->
                        if (!activeState.views.isEmpty()) {
                            states.forEach { hideAll(it.value.views) }
                            // set new visible views
                            activeState.views.forEach { it.visibility = View.VISIBLE }
                        }
                        activeState.whenActive(activeState)

                        // exclude current state
                        val inactiveStates = states.filterValues { it != activeState }
                        // fire all whenInactive callbacks
                        inactiveStates.forEach { it.value.whenInactive(it.value) }
                    }
                }
            }
        }

    private fun hideAll(views: List<View>) {
        views.forEach { it.visibility = View.GONE }
    }

    /** Ensure we clear the context to avoid memory leaks
     */
    fun disconnect() {
        // Only the maps are cleared; `context` is still held.
        states.clear()
        queries.clear()
    }

    @Deprecated("use arraylist variant", ReplaceWith("addViewState(state, arrayListOf(view), query)"))
    fun addViewStateViewsWithQuery2(@StateDef state: Int, view: View, query: (() -> Boolean)? = null) {
        addViewStateViewsWithQuery(state, arrayListOf(view), query)
    }

    fun addViewStateViewsWithQuery(@StateDef state: Int, views: ArrayList<View>, query: (() -> Boolean)? = null) {
        addViewStateViewsWithQueryAndAction(state, views, null, query)
    }

    fun addViewStateViewsWithQueryAndAction(
            @StateDef _state: Int,
            _views: ArrayList<View>,
            _whenActive: ((ViewState) -> Unit)? = null,
            _query: (() -> Boolean)? = null
    ) {
        // Replaces any ViewState already stored under this key. A null query leaves an earlier
        // query for the key in place.
        states.put(_state, viewState {
            views { _views }
            whenActive {
                _whenActive?.invoke(it)
            }

            if (_query != null) {
                queries.put(_state, _query)
            }
        })
    }

    @Deprecated("Set state directly using state = ", ReplaceWith("state = RESET", "com.wearebase.util.ViewStateDelegate.Companion.RESET"))
    fun reset() {
        state = RESET
    }

    /**
     * Same as assigning [state].
     */
    fun setState(@StateDef state: Int) {
        this.state = state
    }

    /**
     * Test if query is true for any pairs and set state accordingly
     */
    @Deprecated("Set state directly using state = <value>")
    fun setState() {
        // Every true query sets state in turn, so the last one in HashMap iteration order wins,
        // and that order is not defined.
        queries.forEach { query ->
            if (query.value()) {
                state = query.key
            }
        }
    }

}
