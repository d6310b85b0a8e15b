/*
 * Lets the user pick the scale factor for barcode views from a fixed list and keeps that choice in
 * the default shared preferences under "qr_scale". The constructor restores the saved factor into
 * the static BarcodeView.scaleFactor. invalidate shows the current label as bold, accent-coloured
 * extra info. onClick opens a single-choice dialog; confirming applies the factor, refreshes the
 * label, saves it, restarts the hosting activity and reports the choice to the tracker.
 */
package com.fensanix.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.fensanix.R
import com.fensanix.api.Tracker
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.AboutItemType
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str

class QRScaleFactorAboutItem(appContext: Context) : AboutItem(type = AboutItemType.ITEM), View.OnClickListener {
    private var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        appContext
    )
    /**
     * An insertion-ordered map, so the dialog lists the options in this order and position i of
     * the key array matches position i of the factor array.
     */
    private val items = linkedMapOf<String, BarcodeView.ScaleFactor>(
        "0.8" to BarcodeView.ScaleFactor.x0_8,
        "1.0" to BarcodeView.ScaleFactor.x1_0,
        "1.2" to BarcodeView.ScaleFactor.x1_2,
        "1.4" to BarcodeView.ScaleFactor.x1_4,
        "1.6" to BarcodeView.ScaleFactor.x1_6
    )

    init {
        listener = this::onClick

        // The label string is stored, not the enum, so a stored "1.2" becomes x1_2, while a
        // missing or unknown label falls back to the default factor.
        val key = preferences.getString("qr_scale", null)
        BarcodeView.scaleFactor = items.entries.firstOrNull { it.key == key }?.value
            ?: BarcodeView.defaultScaleFactor
    }

    override fun invalidate(context: Context) {
        title = str(R.string.qr_scale_choose)

        // When nothing has been saved, the label shown is the key whose factor equals the default.
        val key = preferences.getString("qr_scale", null) ?: items.entries.firstOrNull {
            it.value == BarcodeView.defaultScaleFactor
        }?.key
        val text = SpannableString(key)
        text.setSpan(
            ForegroundColorSpan(R.attr.alt_accent_primary.resolveColor(context)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        additionalInfo = text
    }

    override fun onClick(v: View) {
        val key = preferences.getString("qr_scale", null) ?: items.entries.firstOrNull {
            it.value == BarcodeView.defaultScaleFactor
        }?.key
        // The index of the current label in the key order becomes the pre-checked row, e.g. "1.4"
        // gives 3.
        var selection = items.keys.indexOfFirst { it == key }

        val options = items.keys.toTypedArray()
        val factors = items.values.toTypedArray()

        AlertDialog.Builder(v.context)
            .setTitle(str(R.string.select_an_option))
            .setSingleChoiceItems(options, selection) { _, which -> selection = which }
            .setPositiveButton(R.string.start_screen_done) { _, _ ->
                BarcodeView.scaleFactor = factors[selection]

                invalidate(v.context)

                val editor = preferences.edit()
                editor.putString("qr_scale", options[selection])
                editor.apply()

                // Finishing the activity and starting its own intent again rebuilds the screen so
                // it picks up the new factor. The no-animation flag hides the switch, and the cast
                // requires the view's context to be an Activity.
                val intent = (v.context as Activity).intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                (v.context as Activity).finish()
                v.context.startActivity(intent)
                Tracker.getTracker().tappedQrFactor(v.context, options[selection])
            }
            .show()
    }
}
