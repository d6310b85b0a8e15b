/*
 * Builds the navigation-menu icon by resolving a drawable and optionally tinting it with SRC_IN.
 * It then rasterises the drawable into a new ARGB bitmap wrapped as a BitmapDrawable.
 */
package com.fensanix.framework.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.fensanix.framework.R

object NavigationDrawerUtils {

  @JvmStatic
  fun getMenuIcon(context: Context): Drawable = getMenuIcon(context, -1)

  @JvmStatic
  fun getMenuIcon(context: Context, menuRes: Int, iconRes: Int = R.drawable.ic_nav_menu): Drawable {
    val drawable = resolveDrawable(iconRes, context)!!
    if (menuRes != -1) drawable.setColorFilter(resolveColor(menuRes, context), PorterDuff.Mode.SRC_IN)
    // The bitmap takes the drawable's intrinsic size, and the bounds match the canvas. The icon is
    // drawn at its own size with any tint baked into the pixels.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDrawable(context.resources, bitmap)
  }
}
