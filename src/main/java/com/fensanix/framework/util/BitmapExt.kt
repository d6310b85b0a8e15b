/*
 * Bitmap helpers that each hand back a bitmap: resizing by a factor, combining two images on one
 * larger canvas, rotating through a matrix, and stamping centred text. scale, merge and rotate
 * build new bitmaps through the Bitmap factory methods, while addText paints onto the receiver
 * itself, so that receiver has to be mutable for Canvas to accept it.
 */
package com.fensanix.framework.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * Both sides are multiplied and truncated, e.g. 100x50 at 0.5 gives 50x25; a factor that truncates
 * a side to 0 makes the call throw.
 */
fun Bitmap.scale(factor: Float): Bitmap =
        Bitmap.createScaledBitmap(this, (width * factor).toInt(), (height * factor).toInt(), true)

/**
 * Merges into a new [Bitmap]
 */
fun Bitmap.merge(other: Bitmap): Bitmap {
    // The canvas is as wide as both widths and as tall as both heights together, e.g. 100x50 plus
    // 40x40 gives 140x90; a receiver without a config falls back to RGB_565.
    val bmOverlay = Bitmap.createBitmap(width + other.width,
            height + other.height, config ?: Bitmap.Config.RGB_565)
    val canvas = Canvas(bmOverlay)
    // Each image is centred on the canvas, so the two overlap in the middle: here the receiver
    // lands at (20, 20) and the other at (50, 25).
    canvas.drawBitmap(this, (bmOverlay.width - width) / 2f, (bmOverlay.height - height) / 2f, null)
    canvas.drawBitmap(other, (bmOverlay.width - other.width) / 2f, (bmOverlay.height - other.height) / 2f, null)
    return bmOverlay
}

fun Bitmap.rotate(angle: Float): Bitmap =
        Matrix().apply {
            postRotate(angle)
        }.let {
            // The matrix rotates about the origin and createBitmap sizes the result to the rotated
            // bounds, with filtering on.
            Bitmap.createBitmap(this, 0, 0, width, height, it, true)
        }


fun Bitmap.addText(text: String, color: Int = Color.WHITE, textSize: Float = 50f): Bitmap =
        this.also {
            Canvas(it).apply {
                // new antialised Paint
                Paint(Paint.ANTI_ALIAS_FLAG).apply {

                    this.color = color

                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

                    // centre the text on the Canvas
                    this.style = Paint.Style.FILL
                    this.textAlign = Paint.Align.CENTER
                    this.textSize = textSize

                    //draw text
                    val bounds = Rect()
                    this.getTextBounds(text, 0, text.length, bounds)
                    // With CENTER alignment this x is the horizontal middle of the text.
                    val x = (width) / 2.0f
                    // Moving the baseline by half of descent plus ascent centres the glyphs
                    // vertically; height / 2 is integer division.
                    val y = height / 2 - (descent() + ascent()) / 2

                    drawText(text, x, y, this)
                }

            }
        }
