/*
 * Number helpers for colour blending, distance and money strings, coordinate truncation and
 * display-unit conversion. Colour helpers work on packed ARGB ints and always keep or set alpha
 * explicitly. Unit conversions go through TypedValue with the context's display metrics.
 */
package com.fensanix.framework.util

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Blends toward black by factor and restores the original alpha. For example, 0.5 on opaque
 * mid-grey gives opaque dark grey, and 1 gives black.
 */
fun Int.darken(@FloatRange(from = 0.0, to = 1.0) factor: Float = 1F): Int {
  return ColorUtils.setAlphaComponent(ColorUtils.blendARGB(this, Color.BLACK, factor), Color.alpha(this))
}

fun Int.lighten(@FloatRange(from = 0.0, to = 1.0) factor: Float = 1F): Int {
  return ColorUtils.setAlphaComponent(ColorUtils.blendARGB(this, Color.WHITE, factor), Color.alpha(this))
}

/**
 * Sets alpha to the given value rather than scaling the existing one.
 */
fun Int.alpha(@IntRange(from = 0, to = 255) factor: Int = 255): Int {
  return ColorUtils.setAlphaComponent(this, factor)
}

/**
 * Below 1000 the value is truncated to whole metres, with "s" only above 1. So 0.5 → "0 metre", 1
 * → "1 metre", and 1500 → "1.5 km" in the default locale's decimal format.
 */
fun Float.asDistanceString(): String {
  if (this < 1000F) {
      val metres = this.toInt()
      var asString = "$metres metre"
    if (metres > 1) asString += "s"
    return asString
  } else {
    val km = (this / 1000F)
    return "%.1f km".format(km)
  }
}

// precondition: value is stored in PENCE
// postcondition: returns human readable value in pounds (93.00 instead of 9300)
fun Number.asCurrencyUnit(currencyCode: String = "GBP"): String {
  // Going through the Double's string avoids BigDecimal's exact binary expansion. FLOOR drops
  // extra digits, so 12345.6 → 123.45, and negatives move away from zero. Only "GBP" gets a
  // symbol.
  val pounds = BigDecimal((this.toDouble() / POUNDS_TO_PENCE).toString())
    // make sure it is truncated correctly for display
    .setScale(2, RoundingMode.FLOOR)
  val currencySymbol = if (currencyCode == "GBP") "£" else ""
  return "$currencySymbol$pounds"
}

fun Number.centsToString(): String {
  // HALF_EVEN = rounds ties towards the even neighbour
  return BigDecimal(this.toLong()).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toString()
}

/**
 * Uses the exact binary value, floored to 6 decimals, so -0.0000015 becomes -0.000002.
 */
fun Number.asCoordinate() = BigDecimal(this.toDouble()).setScale(6, RoundingMode.FLOOR).toDouble()

/**
 * The same value is used as every edge of the Rect.
 */
fun Number.asRect() = Rect(this.toInt(), this.toInt(), this.toInt(), this.toInt())

fun Float.dip(context: Context): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun Double.dip(context: Context): Double =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toDouble()

/**
 * The pixel result is truncated toward zero by toInt.
 */
fun Int.dip(context: Context): Int =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

fun Number.sp(context: Context): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), context.resources.displayMetrics)

fun Number.mm(context: Context): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, this.toFloat(), context.resources.displayMetrics)

fun Number.pt(context: Context): Float =
  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, this.toFloat(), context.resources.displayMetrics)

/**
 * Divisor used only by asCurrencyUnit.
 */
private const val POUNDS_TO_PENCE = 100.0
