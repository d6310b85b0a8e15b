/*
 * Picasso transformation that crops a bitmap to its centered square and redraws it as a circle.
 * When strokeWidth is positive, a ring of strokeColor surrounds the circle. The source is
 * recycled, and a new ARGB_8888 bitmap is returned.
 */
package com.fensanix.core.ui.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation(
    val strokeColor: Int = Color.WHITE, val strokeWidth: Int = 0
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // Example: a 300x200 source gives size 200, x 50 and y 0. Translating the shader by -50
        // puts the centered square at the origin of the output.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val matrix = Matrix()
        matrix.setTranslate(-x.toFloat(), -y.toFloat())
        shader.setLocalMatrix(matrix)

        val paint = Paint().apply {
            isAntiAlias = true
            setShader(shader)
        }

        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The full circle is filled with the stroke color first. The image is then drawn in an
        // oval inset by strokeWidth on each side, which leaves a ring of that width. For example,
        // size 200 and width 4 give an image oval from 4 to 196.
        if (strokeWidth > 0) {
            val strokePaint = Paint().apply {
                isAntiAlias = true
                color = strokeColor
                style = Paint.Style.FILL
                strokeWidth = this@CircleTransformation.strokeWidth.toFloat()
            }

            canvas.drawCircle(size / 2f, size / 2f, size / 2f, strokePaint)
            canvas.drawOval(
                RectF(strokeWidth.toFloat(), strokeWidth.toFloat(), size -strokeWidth.toFloat(), size - strokeWidth.toFloat()), paint
            )
        } else {
            canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
        }

        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle()

        return output
    }

    /**
     * Both parameters are part of the key, so instances with different settings get separate cache
     * entries.
     */
    override fun key() = "circleImageTransformation(strokeColor=$strokeColor, strokeWidth=$strokeWidth)"
}
