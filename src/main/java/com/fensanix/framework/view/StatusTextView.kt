/*
 * Renders a status badge: assigning status rewrites the text, caps, typography, background and
 * text color in one pass. The sealed Status hierarchy selects the styling by subtype and supplies
 * a default localized label for most cases. rerender runs once in init with the default Other
 * status, and again on each assignment to status.
 */
package com.fensanix.framework.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fensanix.framework.R
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.tintDrawable
import com.fensanix.locales.str

/**
 * TextView styled in a color-coded slender bubble
 */
class StatusTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
): AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Changing label or allCaps on the current Status object does not rerender; assign a Status
     * again to refresh the view.
     */
    var status: Status = Status.Other()
        set(value) {
            field = value
            rerender()
        }

    init {
        rerender()
    }

    private fun rerender() {
        text = status.label
        // 14 is in scaled pixels, since setTextSize(float) uses SP; the line spacing below
        // multiplies the font's line height by 1.2.
        textSize = 14f
        isAllCaps = status.allCaps
        gravity = Gravity.CENTER
        setLineSpacing(0f, 1.2f)

        // The font comes from the theme attribute text_font_primary and is always bold.
        setTypeface(ResourcesCompat.getFont(context, resolveRes(R.attr.text_font_primary, context)), Typeface.BOLD)

        // Info and Accent share the tooltip bubble, tinted with their theme color, and assert that
        // the drawable resolves non-null; the other cases use dedicated drawables. Other, and any
        // subtype not listed, falls to the base2 styling.
        when(status) {
            is Status.Info -> {
                background = resolveDrawable(R.drawable.bubble_tooltip, context)!!.tintDrawable(resolveColor(R.attr.info_primary, context))
                setTextColor(resolveColor(R.attr.text_info_primary, context))
            }
            is Status.Success -> {
                background = resolveDrawable(R.drawable.bubble_success, context)
                setTextColor(resolveColor(R.attr.text_success_primary, context))
            }
            is Status.Caution -> {
                background = resolveDrawable(R.drawable.bubble_caution, context)
                setTextColor(resolveColor(R.attr.text_caution_primary, context))
            }
            is Status.Error -> {
                background = resolveDrawable(R.drawable.bubble_error, context)
                setTextColor(resolveColor(R.attr.text_error_primary, context))
            }
            is Status.Accent -> {
                background = resolveDrawable(R.drawable.bubble_tooltip, context)!!.tintDrawable(resolveColor(R.attr.accent_primary, context))
                setTextColor(resolveColor(R.attr.text_accent_primary, context))
            }
            is Status.Warning -> {
                background = resolveDrawable(R.drawable.bubble_warning, context)
                setTextColor(resolveColor(R.attr.text_warning_primary, context))
            }
            else -> {
                background = resolveDrawable(R.drawable.bubble_base2, context)
                setTextColor(resolveColor(R.attr.text_base2_primary, context))
            }
        }
    }

    /**
     * Success, Info, Caution, Warning and Error default to localized labels resolved when the
     * object is created. Accent and Other default to an empty label, and Accent alone turns off
     * all caps.
     */
    sealed class Status(open var label: String, var allCaps: Boolean = true) {
        class Success(override var label: String = str(R.string.status_success)) : Status(label)
        class Info(override var label: String = str(R.string.status_info)) : Status(label)
        class Caution(override var label: String = str(R.string.status_caution)) : Status(label)
        class Warning(override var label: String = str(R.string.status_warning)) : Status(label)
        class Error(override var label: String = str(R.string.status_error)) : Status(label)
        class Accent(override var label: String = "") : Status(label, false)
        class Other(override var label: String = "") : Status(label)
    }
}
