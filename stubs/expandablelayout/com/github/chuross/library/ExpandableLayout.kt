// Stand-in for the ExpandableLayout library (com.github.chuross.library): a small working replacement with only the members this app calls.
package com.github.chuross.library

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A FrameLayout that shows its content when expanded and takes no height when collapsed,
 * optionally animating its height between the two. It starts collapsed.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isExpanded = false
        private set

    // Share of the content's height that is shown: 0 collapsed, 1 expanded.
    private var shownFraction = 0f
    private var animator: ValueAnimator? = null

    fun expand(animate: Boolean) = moveTo(expanded = true, animate = animate)

    fun collapse(animate: Boolean) = moveTo(expanded = false, animate = animate)

    private fun moveTo(expanded: Boolean, animate: Boolean) {
        isExpanded = expanded
        animator?.cancel()
        animator = null
        val target = if (expanded) 1f else 0f
        if (animate && isLaidOut && shownFraction != target) {
            animator = ValueAnimator.ofFloat(shownFraction, target).apply {
                duration = ANIMATION_MILLIS
                addUpdateListener {
                    shownFraction = it.animatedValue as Float
                    requestLayout()
                }
                start()
            }
        } else {
            shownFraction = target
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * shownFraction).roundToInt())
    }

    override fun onDetachedFromWindow() {
        animator?.end()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ANIMATION_MILLIS = 300L
    }
}
