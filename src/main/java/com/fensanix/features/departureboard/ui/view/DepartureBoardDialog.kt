/*
 * A dialog that shows the inflated departure board layout as its content, with a single positive
 * button, labelled from a localized string, that dismisses it.
 */
package com.fensanix.features.departureboard.ui.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DialogDepartureBoardBinding

class DepartureBoardDialog(context: Context) : AlertDialog(context) {

    init {
        val view = DialogDepartureBoardBinding.inflate(layoutInflater).root
        setView(view)
        setButton(BUTTON_POSITIVE, str(R.string.realtime_gotit))
        { dialog, _ -> dialog.dismiss() }
    }
}
