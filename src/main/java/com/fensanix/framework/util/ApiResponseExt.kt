/*
 * Maps ApiResponse results onto UI callbacks and error snackbars. handleResponse runs the generic
 * error callback first. It then sends each response to one typed callback on the
 * DispatcherDelegate.main dispatcher and returns the response unchanged. humanString turns an
 * error into display text, and every showSnackbar overload forwards to the View-and-Pair overload,
 * which queues an error-styled snackbar.
 */
package com.fensanix.framework.util

import android.view.View
import com.fensanix.api.ApiResponse
import com.fensanix.framework.R
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.locales.str
import kotlinx.coroutines.withContext

@Deprecated(message = "Helper api handling is deprecated")
suspend fun <T> ApiResponse<T>.handleResponse(
    retrieved: (T) -> Unit = {},
    retrieveError: ((String?, Int) -> Unit)? = null,
    networkError: (() -> Unit)? = null,
    error: ((ApiResponse.Error) -> Unit)? = null): ApiResponse<T> {

    // This runs on the caller's context before any dispatcher switch, for every Error, in addition
    // to the typed callback below.
    if (this is ApiResponse.Error) {
        error?.invoke(this)
    }

    return when(this) {
        is ApiResponse.Success -> {
            withContext(DispatcherDelegate.main) {
                retrieved(this@handleResponse.data)
            }

            this
        }
        is ApiResponse.ClientError, is ApiResponse.ServerError -> {
            withContext(DispatcherDelegate.main) {
                val e = this@handleResponse as ApiResponse.Error
                retrieveError?.invoke(e.error, e.code)
            }

            this
        }
        is ApiResponse.NetworkError -> {
            withContext(DispatcherDelegate.main) {
                networkError?.invoke()
            }

            this
        }
        else -> {
            withContext(DispatcherDelegate.main) {
                retrieveError?.invoke(null, -1)
            }

            this
        }

    }
}

/**
 * Null yields null rather than a Success.
 */
fun <T> T?.asSuccess(): ApiResponse.Success<T>? {
    return if (this != null) {
        ApiResponse.Success(this)
    } else null
}

/**
 * Timeout and network errors get fixed localized texts; any other error shows the server's
 * message, or a generic one when the error or its text is null.
 */
val ApiResponse.Error?.humanString: String
    get() = when(this) {
        is ApiResponse.TimeoutError -> str(R.string.generic_timeout_error)
        is ApiResponse.NetworkError -> str(R.string.generic_network_error)
        else -> this?.error ?: str(R.string.Error_Generic_Server_Error)
    }

fun ApiResponse.Error?.showSnackbar(activity: BaseActivity) {
    showSnackbar(activity.snackbar, null)
}

fun ApiResponse.Error?.showSnackbar(snackbar: View) {
    showSnackbar(snackbar, null)
}

/**
 * Passing a bare lambda labels the action with the localized retry text.
 */
fun ApiResponse.Error?.showSnackbar(activity: BaseActivity, action: (View) -> Unit) {
    showSnackbar(activity.snackbar, str(R.string.common_retry) to action)
}

fun ApiResponse.Error?.showSnackbar(snackbar: View, action: (View) -> Unit) {
    showSnackbar(snackbar, str(R.string.common_retry) to action)
}

fun ApiResponse.Error?.showSnackbar(activity: BaseActivity, action: Pair<String, ((View) -> Unit)?>? = null) {
    showSnackbar(activity.snackbar, action)
}

fun ApiResponse.Error?.showSnackbar(snackbar: View, action: Pair<String, ((View) -> Unit)?>? = null) {
    val message = humanString

    // Both branches also pass the message as the collapse key, so an error already queued is not
    // queued again.
    if (action != null) {
        // A null click handler is replaced with an empty lambda.
        val (text, onClick) = action
        // -2: indefinite duration
        SnackbarUtils.queueSnackbar(snackbar, message, text, onClick ?: {}, SnackbarUtils.Style.Error, -2, collapseKey = message)
    } else {
        SnackbarUtils.queueSnackbar(snackbar, message, SnackbarUtils.Style.Error, message)
    }
}
