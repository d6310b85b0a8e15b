package com.fensanix.features.checkout.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view a hosted (Littlepay) checkout page runs in. The page needs JavaScript and DOM
 * storage. Loading the blank page (which a hosted page does before it redirects onwards) is
 * reported through [onLoadBlank], so the caller can tell that load from the checkout page's own.
 */
@SuppressLint("SetJavaScriptEnabled")
class CheckoutWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var onLoadBlank: (() -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun loadUrl(url: String) {
        if (url == BLANK_URL) onLoadBlank?.invoke()
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        if (url == BLANK_URL) onLoadBlank?.invoke()
        super.loadUrl(url, additionalHttpHeaders)
    }

    companion object {
        const val BLANK_URL = "about:blank"
    }
}
