package com.fensanix.moose.ui.widget.savedjourney

import android.view.View
import android.widget.AdapterView
import com.fensanix.framework.util.alpha
import com.fensanix.moose.R
import com.fensanix.moose.databinding.WidgetSavedJourneyBinding

/**
 * Restyles the saved-journey widget preview when a style is picked: position 0 is the dark style
 * and 1 the light style, as SavedJourneyWidgetProvider draws them. Any other position leaves the
 * preview unchanged.
 */
class StyleSpinnerListener(
    private val previewBinding: WidgetSavedJourneyBinding
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val (background, textColour) = when (position) {
            0 -> R.drawable.widget_bg to R.color.passenger_dark_text_base1_primary
            1 -> R.drawable.light_widget_bg to R.color.passenger_text_base1_primary
            else -> return
        }
        val colour = previewBinding.root.resources.getColor(textColour).alpha(255)
        previewBinding.contentBackground.setImageResource(background)
        listOf(previewBinding.fromName, previewBinding.toName, previewBinding.toTitle).forEach {
            it.setTextColor(colour)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // ignore
    }
}
