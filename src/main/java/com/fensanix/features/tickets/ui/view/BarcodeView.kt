/*
 * Draws a square, regularly refreshed ticket barcode. Assigning barcode builds the bitmap at once
 * and starts a coroutine loop that rebuilds it every ten seconds. recreateBarcode picks a QR or
 * Aztec generator by the barcode's subtype, scales the result to the laid-out width, and stores it
 * in barcodeBitmap and barcodeBounds, which onDraw copies into viewBounds. Because it needs a
 * width first, onLayout fills viewBounds and rebuilds when the size changes. onMeasure sizes the
 * view from the shared companion scaleFactor, the maxSize attribute and the parent's width, and
 * detaching stops the loop while reattaching restarts it.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.fensanix.api.BarcodeUtils
import com.fensanix.api.currentKey
import com.fensanix.api.generateBarcodeData
import com.fensanix.api.generateQrData
import com.fensanix.api.features.ticketing.tickets.InitBarcode
import com.fensanix.api.features.ticketing.tickets.PassengerBarcode
import com.fensanix.api.features.ticketing.tickets.TicketerBarcode
import com.fensanix.api.features.ticketing.tickets.UserTicketBarcode
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.float
import com.fensanix.framework.util.pt
import com.fensanix.puffin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * multiplier holds an R.integer resource id, which onMeasure and the tracking event resolve
     * through float(context).
     */
    @Suppress("unused")
    enum class ScaleFactor(val multiplier: Int) {
        x0_8(R.integer.qr_factor_0),
        x1_0(R.integer.qr_factor_1),
        x1_2(R.integer.qr_factor_2),
        x1_4(R.integer.qr_factor_3),
        x1_6(R.integer.qr_factor_4),
    }

    /**
     * Resolved on first use. It is tied to the view tree's lifecycle when one is found; otherwise
     * it is a standalone scope, whose repaint loop ends when the view is detached.
     */
    private val scope by lazy {
        findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope ?: CoroutineScope(Job())
    }

    /**
     * Set when recreateBarcode finishes a bitmap; onFinishInflate skips its rebuild when it is
     * true, and both layout changes and the repaint loop clear it.
     */
    private var painted: Boolean = false
    /**
     * A 1×1 placeholder so onDraw has a bitmap before the first real render; each successful
     * rebuild replaces it.
     */
    private var barcodeBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    /**
     * Supplies the time that Init and Passenger barcode data are built from; it is a function, so
     * each rebuild reads it anew.
     */
    var currentDate: () -> DateTime = { DateTime.now() }

    /**
     * Passed together with the current time to the Init barcode data.
     */
    var activationDate: DateTime = DateTime.now()

    val densityInch = DisplayMetrics.DENSITY_DEVICE_STABLE

    val ptInch = 72.pt(context)

    val dimenInch: Int = 160.dip(context)

    /**
     * Upper bound on the measured size in pixels, read from the maxSize attribute; -1 means no
     * bound.
     */
    var maxSize: Int = -1

    val barcodePaint = Paint()

    /**
     * viewBounds is the laid-out size set in onLayout and is the draw target; barcodeBounds is the
     * source rectangle of barcodeBitmap.
     */
    var viewBounds: Rect = Rect(0, 0, 0, 0)
    var barcodeBounds: Rect = Rect(0, 0, 0, 0)
    /**
     * Makes the presented_barcode event fire at most once per view instance, however many rebuilds
     * follow.
     */
    private var trackingSent = false

    private var timerTask: Job? = null

    var barcode: UserTicketBarcode? = null
        set(value) {
            field = value
            // Only one loop runs per view: a new value stops the loop started for the old one.
            timerTask?.cancel()

            // The barcode data depends on currentDate(), so it is regenerated every
            // REPAINT_TIMEOUT. The first render comes from layout, or at once when the view is
            // already laid out, not from this loop.
            timerTask = scope.launch {
                delay(REPAINT_TIMEOUT)
                while (isActive) {
                    painted = false
                    // Runs on main because barcodeBitmap is also read by onDraw, and a view is
                    // invalidated on main.
                    withContext(DispatcherDelegate.main) {
                        recreateBarcode()
                        invalidate()
                    }
                    delay(REPAINT_TIMEOUT)
                }
            }

            // Renders now if the view already has a width; otherwise recreateBarcode returns early
            // and onLayout renders.
            recreateBarcode()
            invalidate()
            requestLayout()
        }

    init {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BarcodeView,
            defStyleAttr, 0
        )

        try {
            maxSize = attrArray.getDimensionPixelSize(R.styleable.BarcodeView_maxSize, -1)
        } finally {
            attrArray.recycle()
        }
    }

    /**
     * Returns without touching the bitmap when no barcode is set or the view has no width yet. For
     * example, a 33×33 QR in a 300-pixel-wide view is scaled to 300×300 without filtering, so
     * modules keep hard edges, and barcodeBounds becomes 0,0,300,300.
     */
    internal fun recreateBarcode() {
        val barcode = barcode ?: return
        val viewSize = viewBounds.width()
        if (viewSize == 0) return

        val origin = try {
            when (barcode) {
                is TicketerBarcode -> {
                    // With no key this returns before scaling, so the previous bitmap stays and
                    // painted stays false.
                    if (barcode.currentKey == null) return
                    barcodeBitmap = BarcodeUtils.generateQrCode(barcode.generateQrData(), 0)
                    "Ticketer"
                }
                is InitBarcode -> {
                    barcodeBitmap = BarcodeUtils.generateAztecCode(
                        barcode.generateBarcodeData(activationDate, currentDate()), viewSize
                    )
                    "Init"
                }
                is PassengerBarcode -> {
                    barcodeBitmap = BarcodeUtils.generateQrCode(barcode.generateQrData(currentDate().millis), 0)
                    "Passenger"
                }
                else -> ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            baseTracker().logException(e)
            ""
        }

        barcodeBitmap.let { barcodeBounds = Rect(0, 0, it.width, it.height) }
        barcodeBitmap = Bitmap.createScaledBitmap(
            barcodeBitmap,
            viewSize,
            viewSize,
            false
        )
        barcodeBitmap.let { barcodeBounds = Rect(0, 0, it.width, it.height) }

        if (!trackingSent) {
            trackingSent = true
            // Any exception from logging is swallowed, so rendering continues.
            try {
                baseTracker().logEvent(
                    "presented_barcode", bundleOf(
                        "content_type" to "$origin Barcode",
                        "barcode_width" to barcodeBounds.width(),
                        "barcode_height" to barcodeBounds.height(),
                        "inch_pt" to ptInch.toString(),
                        "inch_dimension" to dimenInch.toString(),
                        "inch_density" to densityInch.toString(),
                        "view_width" to viewBounds.width(),
                        "max_size" to maxSize,
                        "scale_factor" to scaleFactor.multiplier.float(context)
                    )
                )
            } catch (_: Exception) {}
        }

        painted = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This has effect only if viewBounds already has a width; otherwise recreateBarcode
        // returns early and the first render comes from onLayout.
        if (!painted) {
            recreateBarcode()
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Set before the rebuild below, because recreateBarcode scales to this width.
        viewBounds.set(0, 0, right - left, bottom - top)

        if (changed) {
            // Reset for rebuild
            painted = false
            recreateBarcode()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the repaint loop that a detach stopped.
        if (timerTask?.isCancelled == true) barcode = barcode
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the repaint loop; onAttachedToWindow restarts it by reassigning barcode.
        timerTask?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is square: the width spec decides the size, and the same value is applied to
        // both dimensions.
        val rawSize = MeasureSpec.getSize(widthMeasureSpec)
        var size = rawSize
        var measureSpec = resolveSizeAndState(size, widthMeasureSpec, 1)

        // For wrap_content the size is ptInch times the scale factor, switching to dimenInch when
        // ptInch is under a tenth of the screen width.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val metrics = resources.displayMetrics
            size = (ptInch * scaleFactor.multiplier.float(context)).toInt()
            measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

            if (ptInch.toInt() < metrics.widthPixels / 10) {
                size = (dimenInch.toFloat() * scaleFactor.multiplier.float(context)).toInt()
                measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            }
        }

        // Example: a computed size of 700 with maxSize 600 gives AT_MOST 600; if the parent offers
        // only 500, the next check lowers it to AT_MOST 500.
        if (size > maxSize && maxSize > -1) {
            size = size.coerceAtMost(maxSize)
            measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
        }

        if (size > rawSize)
            measureSpec = MeasureSpec.makeMeasureSpec(size.coerceAtMost(rawSize), MeasureSpec.AT_MOST)

        setMeasuredDimension(measureSpec, measureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Stretches the whole bitmap into the view, so the bitmap and view sizes need not match.
        canvas.drawBitmap(barcodeBitmap, barcodeBounds, viewBounds, barcodePaint)
    }

    companion object {
        /**
         * Ten seconds between rebuilds of the time-dependent barcode data.
         */
        private const val REPAINT_TIMEOUT = 10 * 1000L

        var defaultScaleFactor = ScaleFactor.x1_4
        /**
         * Shared by every BarcodeView: changing it affects each view's next measure and tracking
         * event.
         */
        var scaleFactor = defaultScaleFactor
        var densitySize = DisplayMetrics.DENSITY_DEVICE_STABLE
    }
}
