/*
 * Shows the active travel layout with two buttons: the positive one opens the configured website
 * URL with "/active-travel" appended, and the negative one closes the dialog.
 */
package com.fensanix.moose.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.di.configComponent
import com.fensanix.framework.util.openUrl
import com.fensanix.locales.str
import com.fensanix.moose.R

class ActiveTravelDialog(context: Context) : AlertDialog(context) {

    init {
        setView(View.inflate(context, R.layout.dialog_active_travel, null))
        // The website URL is read from the config component when the button is clicked, not when
        // the dialog is built.
        setButton(
            DialogInterface.BUTTON_POSITIVE,
            str(R.string.bike_share_more_info)
        ) { _, _ ->
            "${configComponent().apis()[ConfigApiKey.websiteUrl]}/active-travel".openUrl(context)
        }
        setButton(
            DialogInterface.BUTTON_NEGATIVE,
            str(R.string.location_prompt_close)
        ) { _, _ -> dismiss() }
    }
}
