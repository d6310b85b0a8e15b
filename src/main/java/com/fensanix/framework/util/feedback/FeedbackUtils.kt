/*
 * Builds a feedback form URL from the framework's base URL and parameter map plus device and call
 * details, then opens it. The map is filled first, and then each entry becomes a query parameter.
 * With no base URL, createFeedbackUrl returns null and openFeedbackForm does nothing.
 */
package com.fensanix.framework.util.feedback

import android.content.Context
import android.net.Uri
import android.os.Build
import com.fensanix.framework.framework
import com.fensanix.framework.util.androidDeviceId
import com.fensanix.framework.util.deviceLocale
import com.fensanix.framework.util.openUrl
import java.util.HashMap

object FeedbackUtils {

    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // For manufacturer "Acme" and model "Acme X1" the result is "Acme X1"; for model "X1"
            // it is also "Acme X1".
            return if (model.startsWith(manufacturer)) model.capitalize() else "${manufacturer.capitalize()} $model"
        }

    @JvmStatic
    fun createFeedbackUrl(context: Context, referral: String, additional: String = ""): String? {
        val baseUrl = framework().feedbackUrl() ?: return null
        // These keys are put after the framework's entries, so they replace any entries with the
        // same names.
        val params = (framework().feedbackMap().invoke() as HashMap<String, String>).apply {
            put("referral", referral)
            put("additional", additional)
            put("os_type", "Android")
            put("os_version", Build.VERSION.RELEASE)
            put("timestamp", "${System.currentTimeMillis() / 1000}")
            put("device_name", deviceName)
            put("device_id", context.androidDeviceId())
            put("locale", context.deviceLocale)
        }

        val urlBuilder = Uri.parse(baseUrl).buildUpon()
        try {
            for (key in params.keys) {
                urlBuilder.appendQueryParameter(key, params[key])
            }
        } catch (ex: Exception) {
            // A failure stops the loop and is only printed, so the URL keeps just the parameters
            // added before it.
            ex.printStackTrace()
        }

        return urlBuilder.toString()
    }

    @JvmStatic
    fun openFeedbackForm(context: Context, referral: String, additional: String = "") {
        createFeedbackUrl(context, referral, additional)?.openUrl(context)
    }

}
