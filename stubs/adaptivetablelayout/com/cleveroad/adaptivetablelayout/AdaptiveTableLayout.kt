// Stand-in for the AdaptiveTableLayout library (com.cleveroad.adaptivetablelayout): a small working replacement with only the members this app calls.
package com.cleveroad.adaptivetablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.max

/**
 * A scrollable table: the corner cell stays at the top left, the header row (column headers)
 * scrolls only sideways, the header column (row headers) only up and down, and the body cells
 * both ways under them. Sizes come from the adapter. Only the cells in view have views; holders
 * that scroll out are reused for cells that scroll in.
 */
class AdaptiveTableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private var adapter: LinkedAdaptiveTableAdapter<ViewHolderImpl>? = null
    private val dataObserver: () -> Unit = { onDataChanged() }
    private var extraHeight = 0

    /** Horizontal scroll of the body, in pixels. */
    var tableScrollX = 0
        private set

    /** Vertical scroll of the body, in pixels. */
    var tableScrollY = 0
        private set

    // Sizes read from the adapter at measure time. starts[i] is the offset of body row/column i
    // from the start of the body (i >= 1); the last entry is the body's total size.
    private var rowCount = 0
    private var columnCount = 0
    private var rowStarts = IntArray(2)
    private var columnStarts = IntArray(2)
    private var headerRowWidth = 0
    private var headerColumnHeight = 0

    private var corner: ViewHolderImpl? = null
    private var cornerBound = false
    private val cells = HashMap<Long, ViewHolderImpl>()
    private val columnHeaders = HashMap<Int, ViewHolderImpl>()
    private val rowHeaders = HashMap<Int, ViewHolderImpl>()
    private val cellPool = ArrayDeque<ViewHolderImpl>()
    private val columnHeaderPool = ArrayDeque<ViewHolderImpl>()
    private val rowHeaderPool = ArrayDeque<ViewHolderImpl>()
    private var filling = false

    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
        minFlingVelocity = config.scaledMinimumFlingVelocity
        maxFlingVelocity = config.scaledMaximumFlingVelocity
    }

    fun setAdapter(adapter: LinkedAdaptiveTableAdapter<*>?) {
        this.adapter?.unregisterObserver(dataObserver)
        recycleAll(removeCorner = true)
        // Holders made by the previous adapter are not reused.
        corner = null
        cellPool.clear()
        columnHeaderPool.clear()
        rowHeaderPool.clear()
        @Suppress("UNCHECKED_CAST")
        this.adapter = adapter as LinkedAdaptiveTableAdapter<ViewHolderImpl>?
        adapter?.registerObserver(dataObserver)
        cornerBound = false
        scroller.forceFinished(true)
        tableScrollX = 0
        tableScrollY = 0
        readSizes()
        requestLayout()
    }

    /** Extra space, in pixels, that the table can scroll past its last row. */
    fun setExtraHeight(extraHeight: Int) {
        this.extraHeight = extraHeight
        requestLayout()
    }

    /** Stops any fling and scrolls back to the first row and column. */
    fun resetScroll() {
        scroller.forceFinished(true)
        scrollTo(0, 0)
    }

    override fun scrollTo(x: Int, y: Int) {
        // Before the first layout the view size is unknown, so only the lower bound applies;
        // onLayout clamps the rest.
        val newX = if (isLaidOut) x.coerceIn(0, maxScrollX()) else max(x, 0)
        val newY = if (isLaidOut) y.coerceIn(0, maxScrollY()) else max(y, 0)
        if (newX == tableScrollX && newY == tableScrollY) return
        tableScrollX = newX
        tableScrollY = newY
        if (isLaidOut) {
            fillAndPosition()
            invalidate()
        }
    }

    override fun scrollBy(x: Int, y: Int) = scrollTo(tableScrollX + x, tableScrollY + y)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        readSizes()
        setMeasuredDimension(
            resolveSize(headerRowWidth + columnStarts.last(), widthMeasureSpec),
            resolveSize(headerColumnHeight + rowStarts.last() + extraHeight, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        tableScrollX = tableScrollX.coerceIn(0, maxScrollX())
        tableScrollY = tableScrollY.coerceIn(0, maxScrollY())
        fillAndPosition()
    }

    // Children bound or measured while cells are placed would otherwise ask for a full layout.
    override fun requestLayout() {
        if (!filling) super.requestLayout()
    }

    private fun onDataChanged() {
        recycleAll(removeCorner = false)
        cornerBound = false
        // Sizes are read again at once, so a scroll before the next layout already sees the new
        // rows and columns.
        readSizes()
        requestLayout()
        invalidate()
    }

    private fun readSizes() {
        val adapter = adapter
        val rows = adapter?.getRowCount() ?: 0
        val columns = adapter?.getColumnCount() ?: 0
        if (adapter == null || rows <= 0 || columns <= 0) {
            rowCount = 0
            columnCount = 0
            rowStarts = IntArray(2)
            columnStarts = IntArray(2)
            headerRowWidth = 0
            headerColumnHeight = 0
            return
        }
        rowCount = rows
        columnCount = columns
        headerRowWidth = adapter.getHeaderRowWidth()
        headerColumnHeight = adapter.getHeaderColumnHeight()
        rowStarts = IntArray(rows + 1).also { for (r in 1 until rows) it[r + 1] = it[r] + adapter.getRowHeight(r) }
        columnStarts = IntArray(columns + 1).also { for (c in 1 until columns) it[c + 1] = it[c] + adapter.getColumnWidth(c) }
    }

    private fun maxScrollX() = max(0, headerRowWidth + columnStarts.last() - width)

    private fun maxScrollY() = max(0, headerColumnHeight + rowStarts.last() + extraHeight - height)

    /** Makes views for the cells in view, reuses those out of view, and places them all. */
    private fun fillAndPosition() {
        val adapter = adapter
        if (adapter == null || rowCount == 0 || columnCount == 0) {
            recycleAll(removeCorner = true)
            return
        }
        filling = true
        try {
            val rows = visibleRange(rowStarts, rowCount, tableScrollY, height - headerColumnHeight)
            val columns = visibleRange(columnStarts, columnCount, tableScrollX, width - headerRowWidth)

            cells.entries.removeAll { (key, holder) ->
                val gone = (key shr 32).toInt() !in rows || key.toInt() !in columns
                if (gone) recycle(holder, cellPool)
                gone
            }
            columnHeaders.entries.removeAll { (column, holder) ->
                (column !in columns).also { if (it) recycle(holder, columnHeaderPool) }
            }
            rowHeaders.entries.removeAll { (row, holder) ->
                (row !in rows).also { if (it) recycle(holder, rowHeaderPool) }
            }

            // Draw order: body cells first, then headers, then the corner on top.
            val cornerHolder = corner ?: adapter.onCreateLeftTopHeaderViewHolder(this).also { corner = it }
            if (cornerHolder.itemView.parent == null) attach(cornerHolder, childCount)
            if (!cornerBound) {
                adapter.onBindLeftTopHeaderViewHolder(cornerHolder)
                cornerBound = true
            }
            place(cornerHolder, 0, 0, headerRowWidth, headerColumnHeight)

            val bodyLeft = headerRowWidth - tableScrollX
            val bodyTop = headerColumnHeight - tableScrollY
            for (column in columns) {
                val holder = columnHeaders.getOrPut(column) {
                    obtain(columnHeaderPool, childCount - 1) { adapter.onCreateColumnHeaderViewHolder(this) }
                        .also { adapter.onBindHeaderColumnViewHolder(it, column) }
                }
                place(holder, bodyLeft + columnStarts[column], 0, columnWidth(column), headerColumnHeight)
            }
            for (row in rows) {
                val holder = rowHeaders.getOrPut(row) {
                    obtain(rowHeaderPool, childCount - 1) { adapter.onCreateRowHeaderViewHolder(this) }
                        .also { adapter.onBindHeaderRowViewHolder(it, row) }
                }
                place(holder, 0, bodyTop + rowStarts[row], headerRowWidth, rowHeight(row))
            }
            for (row in rows) {
                for (column in columns) {
                    val holder = cells.getOrPut(cellKey(row, column)) {
                        obtain(cellPool, 0) { adapter.onCreateItemViewHolder(this) }
                            .also { adapter.onBindViewHolder(it, row, column) }
                    }
                    place(holder, bodyLeft + columnStarts[column], bodyTop + rowStarts[row], columnWidth(column), rowHeight(row))
                }
            }
        } finally {
            filling = false
        }
    }

    /** Rows or columns (from 1) that overlap [scroll, scroll + viewport). */
    private fun visibleRange(starts: IntArray, count: Int, scroll: Int, viewport: Int): IntRange {
        if (viewport <= 0) return IntRange.EMPTY
        var first = 1
        while (first < count && starts[first + 1] <= scroll) first++
        if (first >= count) return IntRange.EMPTY
        var last = first
        while (last + 1 < count && starts[last + 1] < scroll + viewport) last++
        return first..last
    }

    private fun columnWidth(column: Int) = columnStarts[column + 1] - columnStarts[column]

    private fun rowHeight(row: Int) = rowStarts[row + 1] - rowStarts[row]

    private fun cellKey(row: Int, column: Int) = (row.toLong() shl 32) or (column.toLong() and 0xffffffffL)

    private inline fun obtain(pool: ArrayDeque<ViewHolderImpl>, index: Int, create: () -> ViewHolderImpl): ViewHolderImpl {
        val holder = pool.removeFirstOrNull() ?: create()
        attach(holder, index)
        return holder
    }

    private fun attach(holder: ViewHolderImpl, index: Int) {
        val view = holder.itemView
        addViewInLayout(view, index, view.layoutParams ?: generateDefaultLayoutParams(), true)
    }

    private fun recycle(holder: ViewHolderImpl, pool: ArrayDeque<ViewHolderImpl>) {
        removeViewInLayout(holder.itemView)
        pool.addLast(holder)
    }

    private fun recycleAll(removeCorner: Boolean) {
        cells.values.forEach { recycle(it, cellPool) }
        columnHeaders.values.forEach { recycle(it, columnHeaderPool) }
        rowHeaders.values.forEach { recycle(it, rowHeaderPool) }
        cells.clear()
        columnHeaders.clear()
        rowHeaders.clear()
        if (removeCorner) corner?.let { removeViewInLayout(it.itemView) }
    }

    private fun place(holder: ViewHolderImpl, left: Int, top: Int, width: Int, height: Int) {
        val view = holder.itemView
        if (view.measuredWidth != width || view.measuredHeight != height || view.isLayoutRequested) {
            view.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
        }
        view.layout(left, top, left + width, top + height)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        trackVelocity(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // A touch during a fling stops it and belongs to the table.
                dragging = !scroller.isFinished
                scroller.forceFinished(true)
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && pastTouchSlop(ev)) startDrag(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
        }
        return dragging
    }

    /**
     * Touches here only scroll and fling the table; the library also lets rows and columns be
     * dragged to new places by their headers, which this stub does not do.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        trackVelocity(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                if (!scroller.isFinished) {
                    scroller.forceFinished(true)
                    startDrag(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pastTouchSlop(ev)) startDrag(ev)
                if (dragging) {
                    val dx = (lastX - ev.x).toInt()
                    val dy = (lastY - ev.y).toInt()
                    // Only whole pixels are scrolled; the remainder carries over to the next move.
                    lastX -= dx
                    lastY -= dy
                    scrollBy(dx, dy)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) fling()
                endDrag()
            }
            MotionEvent.ACTION_CANCEL -> endDrag()
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        scroller.forceFinished(true)
        endDrag()
        super.onDetachedFromWindow()
    }

    private fun trackVelocity(ev: MotionEvent) {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) tracker.clear()
        tracker.addMovement(ev)
    }

    private fun pastTouchSlop(ev: MotionEvent) =
        abs(ev.x - lastX) > touchSlop || abs(ev.y - lastY) > touchSlop

    private fun startDrag(ev: MotionEvent) {
        dragging = true
        lastX = ev.x
        lastY = ev.y
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    private fun fling() {
        val tracker = velocityTracker ?: return
        tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
        val velocityX = -tracker.xVelocity.toInt()
        val velocityY = -tracker.yVelocity.toInt()
        if (abs(velocityX) > minFlingVelocity || abs(velocityY) > minFlingVelocity) {
            scroller.fling(tableScrollX, tableScrollY, velocityX, velocityY, 0, maxScrollX(), 0, maxScrollY())
            postInvalidateOnAnimation()
        }
    }

    private fun endDrag() {
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
