/*
 * Lays out one LineTextView bubble per Line in a wrapping flexbox, with spacer drawables as
 * dividers between rows and, when the left margin is zero, between items in a row as well.
 * setLines stores the list and calls populate, which clears every child and rebuilds them using
 * this view's text size and background drawable. Each time the flexbox starts a new row,
 * onNewFlexLineAdded gives every item on that row the left margin except the first. Setting
 * rowsVisible after layout either rebuilds everything with a short bounds animation (for -1) or
 * removes the children that landed on rows past the limit.
 */
package com.fensanix.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.fensanix.api.features.network.lines.Line
import com.fensanix.core.ui.R
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class LineListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    private var textSize = 0f
    private var spacer = R.drawable.spacer_4dp
    /**
     * Defaults to 4dp in pixels; a styled attribute in init can replace it, and populate uses it
     * to decide whether items also get vertical dividers.
     */
    var leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    var lineBackgroundDrawable = R.drawable.line_bubble

    var lines: List<Line> = emptyList()
        private set

    /**
     * Replaces the lines and rebuilds the views.
     */
    fun setLines(lines: List<Line>) {
        this.lines = lines
        populate()
    }

    /**
     * -1 means no row limit. The work is posted so it runs after a pending layout has filled
     * flexLines.
     */
    var rowsVisible = -1
        set(rowsVisible) {
            field = rowsVisible
            post {
                if (rowsVisible == -1) {
                    val transition = TransitionSet().apply {
                        addTransition(ChangeBounds())
                        duration = 150
                        ordering = 0
                    }
                    // Animates the rebuilt children's bounds over 150 ms; ordering 0 runs the
                    // transitions together.
                    TransitionManager.beginDelayedTransition(this, transition)
                    populate()
                } else {
                    // Drop every child that sits on a row past the visible ones
                    val start = flexLines.getOrNull(rowsVisible)?.firstIndex ?: return@post
                    // Index just past the last row's items, capped at childCount so rows from an
                    // earlier, larger layout cannot reach past the current children.
                    val end = (flexLines.last().firstIndex + flexLines.last().itemCount)
                        .coerceAtMost(childCount)
                    val count = end - start
                    if (start >= 0) {
                        try {
                            if ((start + count) <= childCount) {
                                removeViews(start, count)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

    /**
     * Row count from the most recent layout, zero before the first one.
     */
    val rowCount get() = flexLines.size

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.LineListView, 0, 0).run {
            // Falls back to the shared ltv_textSize dimension, the same default LineTextView uses.
            textSize =
                getDimension(R.styleable.LineListView_llv_textSize, resources.getDimension(R.dimen.ltv_textSize))
            spacer = getResourceId(R.styleable.LineListView_llv_spacer, spacer)
            leftMargin = getDimensionPixelSize(R.styleable.LineListView_llv_leftMargin, leftMargin)
            lineBackgroundDrawable = getResourceId(R.styleable.LineListView_llv_lineBackgroundDrawable, R.drawable.line_bubble)
            recycle()
        }
    }

    fun populate() {
        // Clearing first keeps repeated calls from stacking duplicate bubbles.
        removeAllViews()
        flexWrap = FlexWrap.WRAP
        showDividerHorizontal = SHOW_DIVIDER_MIDDLE
        dividerDrawableHorizontal = ResourcesCompat.getDrawable(context.resources, spacer, context.theme)
        // Spacers separate items inside a row only when items get no left margin.
        if (leftMargin == 0) {
            showDividerVertical = SHOW_DIVIDER_MIDDLE
            dividerDrawableVertical = ResourcesCompat.getDrawable(context.resources, spacer, context.theme)
        }
        alignContent = AlignContent.SPACE_BETWEEN

        lines.forEach {
            addView(
                LineTextView(context).apply {
                    lineBackgroundDrawable = this@LineListView.lineBackgroundDrawable
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, this@LineListView.textSize)
                    // Each bubble gets a one-item list, so it shows a single line's name and
                    // colours; lineBackgroundDrawable is set first because assigning lines runs
                    // LineTextView's populate, which reads it.
                    lines = arrayListOf(it)
                },
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Called while FlexboxLayout groups children into rows; for a row holding children 3 to 5,
     * children 4 and 5 get leftMargin and child 3 is reset to 0 so each row starts flush.
     */
    override fun onNewFlexLineAdded(flexLine: FlexLine?) {
        super.onNewFlexLineAdded(flexLine)
        flexLine?.let {
            for (lineIndex in it.firstIndex until (it.firstIndex + it.itemCount)) {
                (getChildAt(lineIndex)?.layoutParams as LayoutParams).leftMargin = leftMargin
            }
            (getChildAt(it.firstIndex)?.layoutParams as LayoutParams).leftMargin = 0
        }
    }
}
