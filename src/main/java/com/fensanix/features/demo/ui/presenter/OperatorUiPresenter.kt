/*
 * Builds a demo panel of theme colour swatches: colours() adds one padded TextView per
 * background/text attribute pair to a FlexboxLayout. Each attribute is resolved against the
 * container's context, and the swatch is labelled with its resource name and hex value. The class
 * can be called as a function on the activity binding, but invoke does nothing, so colours must be
 * called directly with a container.
 */
package com.fensanix.features.demo.ui.presenter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.R
import com.fensanix.databinding.ActivityDemoUiBinding
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveColor
import com.google.android.flexbox.FlexboxLayout

class OperatorUiPresenter : (ActivityDemoUiBinding) -> Unit {

    override fun invoke(binding: ActivityDemoUiBinding) {
    }

    fun colours(container: FlexboxLayout) {
        // get a mapping of background/text colour attr pairs
        val colours = arrayOf(
            R.attr.brand_primary to R.attr.text_brand_primary,
            R.attr.accent_primary to R.attr.text_accent_primary,
            R.attr.window_color to R.attr.alt_accent_primary,
            R.attr.base1_primary to R.attr.text_base1_primary,
            R.attr.base2_primary to R.attr.text_base2_primary,
            0 to 0,
            R.attr.info_primary to R.attr.text_info_primary,
            R.attr.caution_primary to R.attr.text_caution_primary,
            R.attr.warning_primary to R.attr.text_warning_primary,
            R.attr.error_primary to R.attr.text_error_primary,
            R.attr.success_primary to R.attr.text_success_primary,
        )

        // create and add a TextView for each mapping created above
        colours.forEach { colourPair ->
            val bgId = colourPair.first
            val textId = colourPair.second
            val view = TextView(container.context).apply {
                // Padding is 12 by 6 in dip units, converted per context so swatches keep the same
                // physical size across screen densities.
                setPadding(
                    12.dip(container.context),
                    6.dip(container.context),
                    12.dip(container.context),
                    6.dip(container.context)
                )
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The zero pair is never resolved as attributes; it instead shows the base1
                // colours in bold text as a typography sample.
                if (bgId == 0 && textId == 0) {
                    setBackgroundColor(resolveColor(R.attr.base1_primary, container.context))
                    setTextColor(resolveColor(R.attr.text_base1_primary, container.context))
                    text = "Bold Text\ntext_base_1_primary"
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    // Resolved colours are ARGB ints, and the label masks with 0xFFFFFF to drop
                    // the alpha byte, so an opaque 0xFF1A2B3C is printed as #1A2B3C.
                    val bgColour = resolveColor(bgId, container.context)
                    val textColour = resolveColor(textId, container.context)
                    setBackgroundColor(bgColour)
                    setTextColor(textColour)
                    // alt_accent_primary is labelled with its text colour rather than the background
                    text = if(textId == R.attr.alt_accent_primary) {
                        "alt_accent_primary\n${String.format("#%06X", 0xFFFFFF and textColour)}"
                    } else {
                        "${container.context.resources.getResourceEntryName(bgId)}\n${String.format("#%06X", 0xFFFFFF and bgColour)}"
                    }
                }
            }
            // Views are appended in array order, so calling colours twice on the same container
            // adds a second full set.
            container.addView(view)
        }
    }
}
