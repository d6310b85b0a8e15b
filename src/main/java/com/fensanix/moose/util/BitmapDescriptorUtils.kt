/*
 * Builds Google Maps marker icons as BitmapDescriptor values: a lazily created 1x1 placeholder, an
 * icon rendered from a drawable resource, and a drawn ring-shaped journey plan marker. Each call
 * to the two functions renders a fresh bitmap and wraps it with BitmapDescriptorFactory.
 */
package com.fensanix.moose.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import kotlin.math.roundToInt

object BitmapDescriptorUtils {

  /**
   * A 1x1 bitmap descriptor
   */
  val empty: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)) }

  fun fromDrawable(context: Context, @DrawableRes res: Int): BitmapDescriptor {
    val drawable = resolveDrawable(res, context)
    // IconGenerator draws the drawable as its background, and makeIcon renders that to a bitmap.
    val iconGenerator = IconGenerator(context)
    iconGenerator.setBackground(drawable)
    return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
  }

  @Deprecated("To be replaced with an overlay")
  fun createJourneyPlanIcon(context: Context, selected: Boolean, @ColorInt background: Int): BitmapDescriptor {

    // Outer circle
    val paintOuter = Paint(Paint.ANTI_ALIAS_FLAG)
    paintOuter.color = background

    // Half of marker_radius becomes the radius, so the canvas is marker_radius pixels square,
    // rounded down to even; a value under 2 px gives a zero-sized bitmap, which createBitmap
    // rejects.
    val targetRadius: Int = context.resources.getDimensionPixelSize(R.dimen.marker_radius) / 2
    val sizeDivisor = if (selected) 1.5f else 2.0f

    // Inner circle
    val paintInner = Paint(Paint.ANTI_ALIAS_FLAG)
    paintInner.color = resolveColor(
      R.attr.base1_primary,
      context
    )
    // The inner circle is inset by marker_padding, leaving a ring of the background colour that
    // wide around the base1_primary fill.
    val innerRadius: Int = targetRadius - context.resources.getDimensionPixelSize(R.dimen.marker_padding)
    val bitmap = Bitmap.createBitmap(targetRadius * 2, targetRadius * 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawCircle(bitmap.width / 2.0f, bitmap.height / 2.0f, targetRadius.toFloat(), paintOuter)
    canvas.drawCircle(bitmap.width / 2.0f, bitmap.height / 2.0f, innerRadius.toFloat(), paintInner)

    // The bitmap is drawn at full size and then shrunk: with a 60 px bitmap, a selected icon
    // becomes 40 px and an unselected one 30 px.
    val newSize = (bitmap.width / sizeDivisor).roundToInt()

    return BitmapDescriptorFactory.fromBitmap(
      Bitmap.createScaledBitmap(bitmap, newSize, newSize, true)
    )
  }
}
