/*
 * Hosts a web checkout page in a WebView and returns its outcome to the caller as an activity
 * result. The caller passes the page URL, a bearer token and a callback URL. bindUi checks them,
 * then attaches a LittlepayCheckoutClient that reports a payment id or an error. It also hides the
 * spinner once a shared flag becomes true. The result stays canceled unless the client's callback
 * fires.
 */
package com.fensanix.features.checkout.ui.activity

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.checkout.databinding.ActivityLittlepayCheckoutBinding
import com.fensanix.features.checkout.ui.view.LittlepayCheckoutClient
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LittlepayCheckoutActivity : BaseActivity() {
    companion object {
        const val EXTRA_CHECKOUT_URL = "extra.checkout_url"
        const val EXTRA_AUTH_TOKEN = "extra.auth_token"
        const val EXTRA_CALLBACK_URL = "extra.callback_url"

        const val EXTRA_PAYMENT_ID = "extra.payment_id"
        const val EXTRA_ERROR = "extra.error"
    }

    override val binding: ActivityLittlepayCheckoutBinding by ActivityViewBindingPropertyDelegate(ActivityLittlepayCheckoutBinding::inflate)


    /**
     * These stay empty when no bundle arrives, and the require checks in bindUi then reject them.
     */
    private var checkoutUrl = ""
    private var callbackUrl = ""
    private var authToken = ""

    override val insetPaddingViews: Map<Int, List<View>> get() {
        return mapOf(4096 to listOf(binding.contentFrame))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.contentFrame.removeAllViews()
        binding.checkoutWebview.destroy()
    }

    override fun bindArguments(args: Bundle?) {
        args?.also {
            // The `!!` throws a NullPointerException if a non-null bundle lacks the key; only a
            // null bundle leaves the fields empty.
            checkoutUrl = it.getString(EXTRA_CHECKOUT_URL)!!
            authToken = it.getString(EXTRA_AUTH_TOKEN)!!
            callbackUrl = it.getString(EXTRA_CALLBACK_URL)!!
        }
    }

    override fun bindUi() {
        // This is set first so that any exit before the client's callback, including the
        // validation failure below, reports canceled.
        setResult(RESULT_CANCELED)
        setDisplayUp(true)

        onBackPressedDispatcher.addCallback {
            setResult(RESULT_CANCELED)
            finish()
        }

        // require throws IllegalArgumentException for a blank value, such as a whitespace-only
        // token, and the activity closes with the canceled result already set.
        try {
            require(checkoutUrl.isNotBlank())
            require(authToken.isNotBlank())
            require(callbackUrl.isNotBlank())
        } catch (e: Exception) {
            finish()
            return
        }

        // The flag is shared with the client; the collector hides the progress bar whenever the
        // value is true and ignores false.
        val hasLoaded = MutableStateFlow(false)
        lifecycleScope.launch {
            hasLoaded.collect {
                if (it) binding.progress.visibility = View.GONE
            }
        }

        // Both values go back with RESULT_OK, so the caller must read EXTRA_ERROR, which is null
        // when no error is given, to tell success from failure.
        val client = LittlepayCheckoutClient(hasLoaded, callbackUrl) { paymentId, error ->
            val intent = Intent().apply {
                putExtras(bundleOf(
                    EXTRA_PAYMENT_ID to paymentId,
                    EXTRA_ERROR to error?.message,
                ))
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.progress.visibility = View.VISIBLE
        binding.checkoutWebview.apply {
            onLoadBlank = {
                client.hasLoadedBlank = true
            }
            webViewClient = client
            // The token is sent as an HTTP bearer Authorization header on this initial request.
            loadUrl(checkoutUrl, mutableMapOf("Authorization" to "Bearer $authToken"))
        }
    }
}
