/*
 * Draws one or more transit lines as a single tinted bubble showing comma-separated names,
 * coloured with the first item's colours and optionally led by a transport mode icon. Line,
 * JLegacyLine and JServiceListItem lists are each mapped into a common ServiceLineWrapper list,
 * and every setter then calls populate, which rebuilds the background, text, padding and icon from
 * that list. items is the only input state populate reads, so the mapping must run before it. The
 * mode icon is added only when the configuration's multiModalRoundel feature is on.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.lines.JLegacyLine
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.ui.R
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.tintDrawable

class LineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Drawable resource id for the bubble; -1 makes populate keep whatever background is already
     * set.
     */
    var lineBackgroundDrawable = R.drawable.line_bubble
    /**
     * Read from styled attributes; when true, populate makes the text single-line and scrolling.
     */
    private var marquee: Boolean = false
    private var modeDrawable: Drawable? = null
    /**
     * Normalised items from whichever setter ran last; populate calls first() on it, so it must
     * not be empty when populate runs.
     */
    private var items: List<ServiceLineWrapper> = emptyList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Assigning maps the lines into items, then repaints.
     */
    var lines: ArrayList<Line> = ArrayList()
        set(lines) {
            field = lines
            mapLines()
            populate()
        }

    var legacyLines: ArrayList<JLegacyLine> = ArrayList()
        set(legacyLines) {
            field = legacyLines
            mapLegacyLines()
            populate()
        }

    /**
     * Kept so mapServices can read it again; replaced only through setServices.
     */
    var services: List<JServiceListItem> = ArrayList()
        private set

    /**
     * Call form of the lines setter, taking any list.
     */
    fun setLines(lines: List<Line>) {
        // Copies into an ArrayList so the lines property setter runs, with its mapping and
        // repaint.
        this.lines = ArrayList(lines)
    }

    /**
     * Replaces the items with these services and redraws.
     */
    fun setServices(services: List<JServiceListItem>) {
        this.services = services
        mapServices()
        populate()
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.LineTextView, defStyleAttr, 0).run {
            lineBackgroundDrawable = getResourceId(R.styleable.LineTextView_ltv_lineBackgroundDrawable, R.drawable.line_bubble)
            marquee = getBoolean(R.styleable.LineTextView_ltv_marquee, false)
            recycle()
        }
        // Keeps each bubble at least 40dp tall.
        minimumHeight = 40.dip(context)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.ltv_textSize))
    }

    private fun mapLines() {
        items = lines.map {
            ServiceLineWrapper(
                id = it.id,
                name = it.longName,
                href = it.href,
                type = it.mode,
                background = it.colors.getBackgroundOrDefault(context),
                foreground = it.colors.getForegroundOrDefault(context)
            )
        }
    }

    /**
     * id and the self link uri are force-unwrapped, so a legacy line missing either throws while
     * mapping.
     */
    private fun mapLegacyLines() {
        items = legacyLines.map {
            ServiceLineWrapper(
                id = it.id!!,
                name = it.title,
                href = it.links?.self()?.uri()!!,
                type = it.mode,
                background = it.colors.getBackgroundOrDefault(context),
                foreground = it.colors.getForegroundOrDefault(context)
            )
        }
    }

    /**
     * Same force-unwrapped id and self link uri as the legacy mapping; does not repaint by itself.
     */
    fun mapServices() {
        items = services.map {
            ServiceLineWrapper(
                id = it.id!!,
                name = it.name,
                href = it.links?.self()?.uri()!!,
                type = it.mode,
                background = it.colors.getBackgroundOrDefault(context),
                foreground = it.colors.getForegroundOrDefault(context)
            )
        }
    }

    fun populate() {
        // Cleared so an icon from an earlier call does not remain when the feature is off or the
        // mode has no icon.
        modeDrawable = null
        typeface = ResourcesCompat.getFont(context, R.font.bold)
        // Only the first item's colours are used, even when several lines are shown.
        val background: Int = items.first().background
        val foreground: Int = items.first().foreground
        setTextColor(foreground)
        if (lineBackgroundDrawable != -1) {
            this.background = ResourcesCompat.getDrawable(context.resources, lineBackgroundDrawable, context.theme)
            // For a layer list, only the layer with id android.R.id.background is tinted and other
            // layers keep their look; that layer must exist.
            if (this.background is LayerDrawable) {
                (this.background as LayerDrawable).findDrawableByLayerId(android.R.id.background)!!.let {
                    val drawable = it.tintDrawable(background)
                    (this.background as LayerDrawable).setDrawableByLayerId(android.R.id.background, drawable)
                }
            } else {
                this.background = this.background.tintDrawable(background)
            }
        }
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (marquee) {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // -1 repeats the marquee indefinitely; isSelected is needed for the marquee to scroll.
            marqueeRepeatLimit = -1
            isSelected = true
        }
        // Names are deduplicated in order, so items named A, B, A show as "A, B".
        text = items.distinctBy { it.name }.joinToString(", ") { it.name }
        // Padding is taken from the background drawable's own padding, so a background must exist
        // even when lineBackgroundDrawable is -1.
        val r = Rect()
        this.background.getPadding(r)
        // Removes any icon left from an earlier call before the feature check decides again.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setPadding(r.left, r.top, r.right, r.bottom)
        compoundDrawablePadding = 0
        if (configComponent(this).configRepository().configFeatures()[ConfigFeatureKey.multiModalRoundel] == true) {
            // The icon follows the first item's mode; modes not listed get no icon.
            items.first().type.let {
                val ic = when (it) {
                    TransportMode.Rail -> R.drawable.ic_rail_small_24
                    TransportMode.Bus -> R.drawable.ic_bus_small_24
                    TransportMode.ReplacementBus -> R.drawable.ic_rail_replacement_bus_small_24
                    TransportMode.Ferry -> R.drawable.ic_ferry_small_24
                    TransportMode.Tram -> R.drawable.ic_tram_small_24
                    TransportMode.Subway -> R.drawable.ic_subway_small_24
                    TransportMode.Coach -> R.drawable.ic_coach_small_24
                    else -> null
                }
                if (ic != null) {
                    // Tinted with the text colour and sized to 24dp with a 4dp gap; left padding
                    // is halved to make room, so 16 px becomes 8 px.
                    modeDrawable = resolveDrawable(ic, context, foreground)!!
                    modeDrawable?.setBounds(0, 0, 24.dip(context), 24.dip(context))
                    setCompoundDrawables(modeDrawable, null, null, null)
                    compoundDrawablePadding = 4.dip(context)
                    setPadding(r.left / 2, r.top, r.right, r.bottom)
                }
            }
        }
    }

    /**
     * Common shape for all three sources; type picks the icon, and background and foreground are
     * resolved colour ints.
     */
    data class ServiceLineWrapper(
        val id: String,
        val name: String,
        val href: String,
        val type: TransportMode,
        val background: Int,
        val foreground: Int
    )
}
