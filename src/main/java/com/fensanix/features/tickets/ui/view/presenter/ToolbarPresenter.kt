/*
 * Styles the ticket toolbar for a user ticket. It shows the toolbar, takes background and
 * foreground colours from the ticket's coverage or else from theme attributes, wires the back
 * button, and sets a generated patterned background. The pattern is a bitmap as wide as the
 * toolbar, holding the coverage name written in two rows with the second shifted by half a word.
 * The bitmap is tiled in both directions.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.IncludeTicketToolbarBinding
import javax.inject.Inject

class ToolbarPresenter @Inject constructor(): (IncludeTicketToolbarBinding, Int, UserTicket, (View) -> Unit) -> Unit {

    override fun invoke(toolbar: IncludeTicketToolbarBinding, viewWidth: Int, ticket: UserTicket, onBack: (View) -> Unit) {
        toolbar.run {
            root.isVisible = true
            val coverage = ticket.embeds.coverage
            // When coverage colours are present, both background and foreground must be non-null
            // colour strings, and Color.parseColor throws IllegalArgumentException on a format it
            // cannot read.
            val coverageBackground =
                    if (coverage.colors.isNotEmpty()) Color.parseColor(coverage.colors.background!!) else resolveColor(
                            R.attr.accent_primary,
                            root.context
                    )
            val coverageForeground =
                    if (coverage.colors.isNotEmpty()) Color.parseColor(coverage.colors.foreground!!) else resolveColor(
                            R.attr.text_accent_primary,
                            root.context
                    )
            ticketToolbarBack.setOnClickListener { onBack(it) }
            ticketCoverage.setTextColor(coverageForeground)
            ticketCoverage.text = coverage.name
            ticketToolbarBack.setImageResource(R.drawable.ic_arrow_back, coverageForeground)
            ticketToolbar.background =
                    generateCoverageBackground(
                            context,
                            coverage,
                            coverageBackground,
                            coverageForeground,
                            viewWidth
                    )
        }
    }

    /**
     * Builds a repeating background of the coverage name drawn in two horizontally offset rows.
     */
    private fun generateCoverageBackground(
            context: Context,
            coverage: Coverage,
            backgroundColor: Int,
            foregroundColor: Int,
            width: Int
    ): Drawable? {
        val text = coverage.name
        val paintTexture = Paint(Paint.ANTI_ALIAS_FLAG)
        val pad = 10
        paintTexture.textSize = R.dimen.passenger_body_size.dimen(context)
        // The pattern text is the background colour blended 10% towards the foreground, so it
        // stays faint against the fill.
        paintTexture.color = ColorUtils.blendARGB(backgroundColor, foregroundColor, 0.1f)
        paintTexture.textAlign = Paint.Align.LEFT
        paintTexture.typeface = ResourcesCompat.getFont(context, R.font.bold)
        // Each copy advances by the measured text width plus pad pixels, which leaves a small gap
        // between copies.
        val textWidth = (paintTexture.measureText(text) + pad).toInt()
        val asc = -paintTexture.ascent()
        val dec = paintTexture.descent()
        val gap = 10
        // One row is ascent plus descent plus a gap above and below. For example, ascent 30 and
        // descent 8 give 58, so the bitmap is 116 pixels tall.
        val height = (dec + asc + gap * 2).toInt()
        val image = Bitmap.createBitmap(
                width,
                height * 2,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(image)
        canvas.drawColor(backgroundColor)
        canvas.run {
            var remainingWidth = width
            var offset = 0.0f
            // The first row starts at x 0 and keeps drawing copies until the width is covered. The
            // last copy may run past the right edge and is clipped.
            while (remainingWidth > 0) {
                drawText(text, offset, asc + pad, paintTexture)
                remainingWidth -= textWidth
                offset += textWidth
            }
            remainingWidth = width + textWidth
            // The second row starts half a text width to the left and counts one extra text width
            // of distance, so it still reaches the right edge despite the shift.
            offset = -(textWidth.toFloat() * 0.5f)
            while (remainingWidth > 0) {
                // A baseline of 1.7 times the row height falls in the lower row: 98.6 for a
                // 58-pixel row.
                drawText(text, offset, height * 1.7f, paintTexture)
                remainingWidth -= textWidth
                offset += textWidth
            }
        }
        return BitmapDrawable(context.resources, image).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }
}
