package com.fensanix.framework.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.R
import kotlin.math.roundToInt

/**
 * A list divider drawn after only some items: those for which [visibleCondition] gives true
 * (given the item's adapter position, its view holder and the adapter).
 *
 * [drawableId] is the divider drawable; -1 takes the theme's list divider. A vertical list draws
 * it below the item, as tall as the drawable; a horizontal list to the item's right, as wide as
 * the drawable. Normally the list makes room for it; with [drawOver] it is drawn over whatever
 * lies below (or right of) the item without taking room, as a shadow is. Each [dividerLevel]
 * indents the divider's start by R.dimen.divider_level_inset, to line it up with indented
 * content.
 */
open class SomeDividerItemDecoration(
    context: Context,
    private val orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes drawableId: Int = -1,
    private val drawOver: Boolean = false,
    dividerLevel: Int = 0,
    visibleCondition: (position: Int, holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Boolean = { _, _, _ -> true },
) : RecyclerView.ItemDecoration() {

    /**
     * Whether the item at a position gets the divider.
     */
    val showDivider = visibleCondition

    private val divider: Drawable? = if (drawableId == -1) {
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
            getDrawable(0).also { recycle() }
        }
    } else {
        ContextCompat.getDrawable(context, drawableId)
    }

    private val startInset = (dividerLevel * context.resources.getDimension(R.dimen.divider_level_inset)).roundToInt()

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null || drawOver || !isShown(view, parent)) {
            outRect.setEmpty()
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.set(0, 0, divider.intrinsicWidth.coerceAtLeast(0), 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawOver) draw(canvas, parent)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOver) draw(canvas, parent)
    }

    private fun draw(canvas: Canvas, parent: RecyclerView) {
        val divider = divider ?: return
        parent.layoutManager ?: return
        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isShown(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                val bottom = if (drawOver) {
                    bounds.bottom + child.translationY.roundToInt() + divider.intrinsicHeight
                } else {
                    bounds.bottom + child.translationY.roundToInt()
                }
                val left = parent.paddingLeft + startInset
                val right = parent.width - parent.paddingRight
                divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
            } else {
                val right = if (drawOver) {
                    bounds.right + child.translationX.roundToInt() + divider.intrinsicWidth
                } else {
                    bounds.right + child.translationX.roundToInt()
                }
                val top = parent.paddingTop + startInset
                val bottom = parent.height - parent.paddingBottom
                divider.setBounds(right - divider.intrinsicWidth, top, right, bottom)
            }
            divider.draw(canvas)
        }
        canvas.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun isShown(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return false
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) return false
        return showDivider(position, parent.getChildViewHolder(view), adapter)
    }
}
