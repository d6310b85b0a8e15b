/*
 * Shows snackbars one at a time from a single process-wide queue. Ordinary requests are appended,
 * optionally collapsed by key, and poll shows the queue head whenever nothing is showing; the head
 * stays queued until its RemoveCallback sees the dismissal, removes it and polls again. Important
 * requests skip the queue and show at once, and the isShowing flag set in showSnackbar and cleared
 * on dismissal keeps a second queued snackbar from starting early.
 */
package com.fensanix.framework.util

import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import com.fensanix.framework.R
import com.fensanix.locales.str
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import java.lang.ref.WeakReference
import java.util.LinkedList

object SnackbarUtils {

    /**
     * A plain class, not a data class, so queue removal matches this exact instance; the weak
     * container lets a view be collected while its request waits.
     */
    class SnackbarParams(
            val container : WeakReference<View>,
            val message : String,
            val actionText : String? = null,
            val actionListener : (View) -> Unit = {},
            val length : Int = Snackbar.LENGTH_SHORT,
            val style : Style = Style.Neutral,
            val collapseKey : String,
    )

    /**
     * The head is the snackbar being shown or about to be; poll peeks and never removes it.
     */
    private val snackbarQueue = LinkedList<SnackbarParams>()

    private var currentSnackbar : Snackbar? = null
    /**
     * Set just before show() and cleared only on a non-consecutive dismissal or by clearQueue.
     */
    private var isShowing = false

    /**
     * isShowing and the queue are reset before dismiss(), so the dismissal callback that follows
     * finds nothing to poll.
     */
    fun clearQueue(){
        isShowing = false
        snackbarQueue.clear()
        currentSnackbar?.dismiss()
    }

    /**
     * An action of 0 means no action button.
     */
    fun queueSnackbar(
            container : View?,
            @StringRes message : Int,
            @StringRes action : Int = 0,
            actionListener : (View) -> Unit = {},
            style : Style = Style.Neutral,
            duration : Int = Snackbar.LENGTH_SHORT,
            important : Boolean = false,
            collapseKey : String = "",
    ) = queueSnackbar(container, message.str(), if (action == 0) null else action.str(), actionListener, style, duration, important, collapseKey)

    fun queueSnackbar(
            container : View?,
            message : String,
            style : Style = Style.Neutral,
            collapseKey : String = "",
    ) = queueSnackbar(container, message, null, {}, style, Snackbar.LENGTH_SHORT, false, collapseKey)

    fun queueSnackbar(
        container : View?,
        message : String,
        action : String? = null,
        actionListener : (View) -> Unit = {},
        style : Style = Style.Neutral,
        duration : Int = Snackbar.LENGTH_SHORT,
        important : Boolean = false,
        collapseKey : String = "",
    ) {
        if (container == null) return
        SnackbarParams(WeakReference(container), message, action, actionListener, duration, style, collapseKey).let {
            // An important snackbar bypasses the queue and the collapse check; showing it makes
            // the Material manager dismiss the current one with DISMISS_EVENT_CONSECUTIVE, so
            // isShowing stays true and the queue waits for the important one to finish.
            if (important) showSnackbar(it) else {
                // Skip if a snackbar with the same collapse key is already queued
                if (collapseKey.isNotEmpty()) snackbarQueue.find { it.collapseKey == collapseKey }?.let { return }
                // poll does nothing while a snackbar is showing, so the new entry waits for that
                // one's dismissal.
                snackbarQueue.add(it)
                poll()
            }
        }
    }

    private fun poll() {
        if (!isShowing) {
            snackbarQueue.peek()?.let {
                showSnackbar(it)
            }
        }
    }

    fun showSnackbar(params: SnackbarParams) {
        // If the container view has been collected, the request is dropped and the next one is
        // tried.
        params.container.get()?.let { container ->
            Snackbar.make(container, params.message.fromHtml(), params.length).run {
                (this.view as? ViewGroup)?.getChildAt(0)?.let {
                    (it as? SnackbarContentLayout)?.messageView?.maxLines = 4
                }
                // The entry leaves the queue before the listener runs, so a snackbar queued from
                // the listener with the same collapseKey is not skipped as a duplicate.
                if (params.actionText != null) this.setAction(params.actionText){v ->
                    snackbarQueue.remove(params)
                    params.actionListener(v)
                }
                ViewCompat.setElevation(this.view, 100f)
                this.setCallback(RemoveCallback(params))
                // Each non-neutral style tints the background and sets action and text colors from
                // theme attributes resolved against the container's context; Neutral keeps the
                // default look.
                when (params.style) {
                    Style.Success -> {
                        this.view.background = this.view.background.tintDrawable(R.attr.success_primary.resolveColor(container.context))
                        this.setActionTextColor(R.attr.text_success_primary.resolveColor(container.context))
                        this.setTextColor(R.attr.text_success_primary.resolveColor(container.context))
                    }
                    Style.Error -> {
                        this.view.background = this.view.background.tintDrawable(R.attr.error_primary.resolveColor(container.context))
                        this.setActionTextColor(R.attr.text_error_primary.resolveColor(container.context))
                        this.setTextColor(R.attr.text_error_primary.resolveColor(container.context))
                    }
                    Style.Warning -> {
                        this.view.background = this.view.background.tintDrawable(R.attr.warning_primary.resolveColor(container.context))
                        this.setActionTextColor(R.attr.text_warning_primary.resolveColor(container.context))
                        this.setTextColor(R.attr.text_warning_primary.resolveColor(container.context))
                    }
                    Style.Caution -> {
                        this.view.background = this.view.background.tintDrawable(R.attr.caution_primary.resolveColor(container.context))
                        this.setActionTextColor(R.attr.text_caution_primary.resolveColor(container.context))
                        this.setTextColor(R.attr.text_caution_primary.resolveColor(container.context))
                    }
                    else -> {}
                }
                // Set before show() so any poll before the dismissal callback cannot start a
                // second snackbar.
                isShowing = true
                this.show()
            } ?: snackbarQueue.remove(params)
        } ?: run {
            snackbarQueue.remove(params)
            poll()
        }
    }

    private class RemoveCallback(val params: SnackbarParams) : Snackbar.Callback(){
        override fun onShown(sb: Snackbar?) {
            // Recorded so clearQueue can dismiss the visible snackbar.
            currentSnackbar = sb
        }

        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            snackbarQueue.remove(params)
            transientBottomBar?.removeCallback(this)
            currentSnackbar = null
            // A consecutive dismissal means another snackbar is already taking the slot.
            if (event != DISMISS_EVENT_CONSECUTIVE) {
                isShowing = false
                poll()
            }
        }
    }

    enum class Style {
        Neutral, Success, Error, Warning, Caution
    }
}
