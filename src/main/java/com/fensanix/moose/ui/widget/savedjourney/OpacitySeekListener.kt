package com.fensanix.moose.ui.widget.savedjourney

import android.widget.SeekBar
import com.fensanix.moose.databinding.WidgetSavedJourneyBinding

/**
 * Dims the content background of the saved-journey widget preview as the opacity seek bar moves.
 * The offset of 20 matches the value saved: progress 0 shows 20% and progress 80 shows 100%.
 */
class OpacitySeekListener(
    private val previewBinding: WidgetSavedJourneyBinding
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        previewBinding.contentBackground.imageAlpha = ((progress + 20) / 100f * 255).toInt()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
