/*
 * Draws a chip with a label, optional lead and trail icons, and one of two size styles, with a
 * toggleable stroke. The init block reads the cv_ XML attributes and applies them through bindUi,
 * which calls the property setters and then setStyle. setStyle replaces the inner chip's
 * background, so it re-applies the stroke visibility afterwards. Each property setter updates its
 * bound view at once, so values can also be changed from code after inflation.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.fensanix.core.ui.R
import com.fensanix.core.ui.databinding.ViewChipBinding
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable

class ChipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    var label = ""
        set(value) {
            field = value
            binding.label.text = value
        }

    /**
     * This only has an effect when the chip background is a LayerDrawable with a layer whose id is
     * stroke. It hides that layer with alpha 0 and shows it with alpha 255.
     */
    var strokeVisible: Boolean = false
        set(value) {
            field = value
            (binding.chip.background as? LayerDrawable)?.findDrawableByLayerId(R.id.stroke)?.alpha =
                if (value) 255 else 0
        }

    @DrawableRes
    var leadIconRes: Int = 0
        set(@DrawableRes icon) {
            field = icon
            binding.leadIcon.setImageResource(icon)
            // A resource id of 0 hides the icon. Any other id shows it.
            binding.leadIcon.visibility = if (icon != 0) View.VISIBLE else View.GONE
        }

    @DrawableRes
    var trailIconRes: Int = 0
        set(@DrawableRes icon) {
            field = icon
            binding.trailIcon.setImageResource(icon)
            binding.trailIcon.visibility = if (icon != 0) View.VISIBLE else View.GONE
        }

    /**
     * This is declared after the properties but before init, so the binding already exists when
     * init calls the setters.
     */
    private val binding = ViewChipBinding.inflate(layoutInflater, this)

    init {
        val arr = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ChipView, defStyleAttr, 0
        )

        val label = arr.getString(R.styleable.ChipView_cv_label) ?: ""
        val leadIcon = arr.getResourceId(R.styleable.ChipView_cv_lead_icon, 0)
        val trailIcon = arr.getResourceId(R.styleable.ChipView_cv_trail_icon, 0)
        // The stored int selects the Style by ordinal: 0 gives BigChip and 1 gives SmallChip. Any
        // other value is out of range for entries and throws.
        val style = arr.getInt(R.styleable.ChipView_cv_style, 0).let {
            Style.entries[it]
        }
        // The stroke is shown unless cv_stroke is set to false.
        val stroke = arr.getBoolean(R.styleable.ChipView_cv_stroke, true)

        arr.recycle()

        bindUi(label, leadIcon, trailIcon, style, stroke)
    }

    fun setStyle(style: Style, stroke: Boolean = true) = with(binding.chip) {
        when (style) {
            Style.BigChip -> {
                binding.label.run {
                    textSize = 14f
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                    isAllCaps = true
                    setTextColor(R.attr.alt_accent_primary.resolveColor(context))
                }

                background = R.drawable.bordered_large_chip_background.resolveDrawable(context)
                // BigChip uses 8dp padding on every side with a wrap-content height. The 40dp
                // minimum height is set on the ChipView, not on the inner chip.
                setPadding(8.dip(context), 8.dip(context), 8.dip(context), 8.dip(context))
                // Minimum height applies to the ChipView itself, not the inner chip
                this@ChipView.minimumHeight = 40.dip(context)
                // updateLayoutParams requires the inner chip's layout params to be
                // FrameLayout.LayoutParams.
                updateLayoutParams<FrameLayout.LayoutParams> {
                    height = FrameLayout.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

            Style.SmallChip -> {
                binding.label.run {
                    typeface = ResourcesCompat.getFont(context, R.font.regular)
                    isAllCaps = false
                    setTextColor(R.attr.text_base1_primary.resolveColor(context))
                    textSize = 14f
                }

                background = R.drawable.bordered_small_chip_background.resolveDrawable(context)
                // SmallChip uses 8dp horizontal and 4dp vertical padding, and both the ChipView
                // minimum height and the chip height are fixed at 32dp.
                setPadding(8.dip(context), 4.dip(context), 8.dip(context), 4.dip(context))
                this@ChipView.minimumHeight = 32.dip(context)
                updateLayoutParams<FrameLayout.LayoutParams> {
                    height = 32.dip(context)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        }

        strokeVisible = stroke
    }

    private fun bindUi(
        label: String, leadIcon: Int, trailIcon: Int, style: Style, stroke: Boolean
    ) {
        this.label = label
        leadIconRes = leadIcon
        trailIconRes = trailIcon
        setStyle(style, stroke)
    }

    enum class Style {
        BigChip, SmallChip
    }
}
