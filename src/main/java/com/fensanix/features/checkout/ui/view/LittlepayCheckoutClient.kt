package com.fensanix.features.checkout.ui.view

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A very thin wrapper around WebViewClient used alongside the Littlepay checkout WebView.
 * - Evaluates returning [request]s to decide whether this client should pass on [Throwable] handling
 * - Evaluates returning [request]s to decide when to trigger a [callback] when the redirect has ended
 * - Uses StateFlow [isPageLoaded] to give callers the ability to use a progress wheel until the page has finished
 *                                  loading
 */
internal class LittlepayCheckoutClient(
    private val isPageLoaded: MutableStateFlow<Boolean>,
    private val returnUrl: String?,
    val callback: (String?, Throwable?) -> Unit
) : WebViewClient() {
    internal var hasLoadedBlank: Boolean = false
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // If the default blank url loaded, we expect another request in a moment so don't stop the spinner here
        if (!hasLoadedBlank) hideProgressBar()
    }

    private fun hideProgressBar() {
        isPageLoaded.value = true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Only scheme, authority and path are kept, so the query and fragment are ignored when
        // matching. A returnUrl that carries a query string or fragment would therefore never
        // match.
        val cleanedRequestUri = Uri.Builder().run {
            scheme(request.url.scheme)
            authority(request.url.authority)
            path(request.url.path)
            build()
        }
        // If the request's url matches the expected redirect url, handle this as an end to the checkout process
        if (cleanedRequestUri == returnUrl?.let { Uri.parse(it) }) {
            val paymentIntentId = request.url.getQueryParameter("paymentIntentId")
            val errors = request.url.getQueryParameter("error")
            // Any non-empty error parameter reports a failure. The payment intent id is passed
            // either way and may be null.
            callback(paymentIntentId, if (errors.isNullOrEmpty()) null else IllegalStateException("Checkout failed"))
            // Returning true stops the WebView from loading the return URL itself.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
