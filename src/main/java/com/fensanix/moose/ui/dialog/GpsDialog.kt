/*
 * Shows the GPS-disabled layout with two buttons: one passes the dialog's context to
 * GpsUtils.openSettings, and the other dismisses the dialog. The settings call runs only when the
 * user presses the positive button.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.moose.R

class GpsDialog(context: Context) : AlertDialog(context) {

    init {
        setView(View.inflate(context, R.layout.dialog_gps_disabled, null))
        setButton(DialogInterface.BUTTON_POSITIVE, str(R.string.location_prompt_settings)) { _, _ ->
            GpsUtils.openSettings(context)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, str(R.string.location_prompt_close)) { _, _ ->
            dismiss()
        }
    }
}
