/*
 * Shows a text message saying location is off, with a button that starts the system
 * location-source settings screen and a close button that dismisses the dialog.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.fensanix.locales.str
import com.fensanix.moose.R

class GpsDisabledDialog(context: Context) : AlertDialog(context) {

    init {
        setMessage(str(R.string.dialog_notification_alert_gps_off))
        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.location_prompt_settings)) { _, _ ->
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, str(R.string.location_prompt_close)) { _, _ ->
            dismiss()
        }
    }
}
