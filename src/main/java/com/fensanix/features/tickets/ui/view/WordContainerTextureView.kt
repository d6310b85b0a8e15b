package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import com.fensanix.api.features.ticketing.tickets.Word
import com.fensanix.framework.util.resolveColor
import com.fensanix.puffin.R
import kotlin.math.sin

/**
 * Shows the word of the day on an active ticket, moving smoothly from side to side so an inspector
 * can tell a live ticket from a screenshot. Drawn on its own surface at about 30 frames a second
 * while the surface is available and the word is set; [stopRendering] stops it until the word is
 * set again.
 */
class WordContainerTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private var word: Word? = null
    private var surfaceAvailable = false
    private var rendering = false
    private var startMillis = System.currentTimeMillis()

    private val backgroundColour = resolveColor(R.attr.brand_primary, context)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColor(R.attr.text_brand_primary, context)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val frame = object : Runnable {
        override fun run() {
            if (!rendering) return
            drawFrame()
            postDelayed(this, FRAME_MILLIS)
        }
    }

    init {
        surfaceTextureListener = this
        isOpaque = false
    }

    fun setWordOfTheDay(word: Word) {
        this.word = word
        startRendering()
    }

    fun stopRendering() {
        rendering = false
        removeCallbacks(frame)
    }

    private fun startRendering() {
        if (rendering || !surfaceAvailable || word == null) return
        rendering = true
        startMillis = System.currentTimeMillis()
        post(frame)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A wrap_content height gets a band a third of the width high.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, measuredWidth / 3)
        }
    }

    private fun drawFrame() {
        val text = word?.word ?: return
        val canvas: Canvas = lockCanvas() ?: return
        try {
            canvas.drawColor(backgroundColour)
            textPaint.textSize = height * 0.5f
            val elapsed = (System.currentTimeMillis() - startMillis) / 1000.0
            // The word sways across a quarter of the width, one full swing every four seconds.
            val offset = (width / 8f) * sin(elapsed * Math.PI / 2).toFloat()
            val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, width / 2f + offset, baseline, textPaint)
        } finally {
            unlockCanvasAndPost(canvas)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceAvailable = true
        startRendering()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceAvailable = false
        stopRendering()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        stopRendering()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val FRAME_MILLIS = 33L
    }
}
