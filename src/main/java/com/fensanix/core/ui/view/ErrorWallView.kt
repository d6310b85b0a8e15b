package com.fensanix.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fensanix.api.ApiResponse
import com.fensanix.core.ui.databinding.ViewErrorWallBinding
import com.fensanix.framework.util.humanString
import com.fensanix.framework.util.layoutInflater

/**
 * Full-screen error with a message and a retry button, shown in place of content that failed to
 * load. It starts hidden (unless the layout sets a visibility), setError shows it and clearError
 * hides it again.
 *
 * Tapping retry swaps the button for a spinner and runs the retry action; the spinner stays until
 * the next setError or clearError, so the wall reflects the outcome of the retry.
 */
class ErrorWallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewErrorWallBinding.inflate(layoutInflater, this, true)

    /**
     * Run by the retry button. Without one, the button is hidden.
     */
    private var action: (() -> Unit)? = null

    init {
        if (attrs?.getAttributeValue(ANDROID_NAMESPACE, "visibility") == null) {
            visibility = View.GONE
        }
        binding.errorRetry.setOnClickListener { retry() }
        showIdle()
    }

    /**
     * Sets the retry action without showing the wall, so it can be bound once when the screen is
     * set up and then used by every later setError that passes no action of its own.
     */
    fun setAction(action: () -> Unit) {
        this.action = action
        showIdle()
    }

    /**
     * Shows the wall with the error's message; a null error, or one without a message, shows the
     * generic server error. A given refresh replaces the retry action.
     */
    fun setError(error: ApiResponse.Error?, refresh: (() -> Unit)? = null) {
        setError(error.humanString, refresh)
    }

    /**
     * Shows the wall with the given message. A given onRetryClicked replaces the retry action.
     */
    fun setError(msg: String, onRetryClicked: (() -> Unit)? = null) {
        if (onRetryClicked != null) {
            action = onRetryClicked
        }
        binding.errorTitle.text = msg
        showIdle()
        visibility = View.VISIBLE
    }

    /**
     * Hides the wall and ends any retry in progress. The retry action is kept.
     */
    fun clearError() {
        showIdle()
        visibility = View.GONE
    }

    private fun retry() {
        val retryAction = action ?: return
        // The button keeps its space (INVISIBLE) because the spinner is centred on it.
        binding.errorRetry.visibility = View.INVISIBLE
        binding.errorProgress.visibility = View.VISIBLE
        retryAction()
    }

    private fun showIdle() {
        binding.errorProgress.visibility = View.GONE
        binding.errorRetry.visibility = if (action != null) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
