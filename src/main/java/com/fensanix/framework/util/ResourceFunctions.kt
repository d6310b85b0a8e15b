package com.fensanix.framework.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

/*
 * The call forms of the resource helpers in ResourceExt.kt that take the resource as the first
 * argument rather than as the receiver: resolveColor(R.attr.x, context) is R.attr.x.resolveColor(context).
 */

/**
 * The colour a theme attribute holds in [themedContext]'s theme.
 */
@ColorInt
fun resolveColor(@AttrRes attr: Int, themedContext: Context?): Int = attr.resolveColor(themedContext)

/**
 * The raw value (for example a colour) a theme attribute holds in [themedContext]'s theme.
 */
fun resolveInt(@AttrRes attr: Int, themedContext: Context?): Int = attr.resolveInt(themedContext)

/**
 * The resource id a theme attribute points at in [themedContext]'s theme.
 */
@AnyRes
fun resolveRes(@AttrRes attr: Int, themedContext: Context?): Int = attr.resolveRes(themedContext)

/**
 * The drawable resource [drawableRes], loaded with [context]'s theme; null when it cannot be
 * loaded.
 */
fun resolveDrawable(@DrawableRes drawableRes: Int, context: Context): Drawable? = drawableRes.resolveDrawable(context)

/**
 * The drawable resource [drawableRes] tinted with [tint].
 */
fun resolveDrawable(@DrawableRes drawableRes: Int, context: Context, @ColorInt tint: Int): Drawable? =
    drawableRes.resolveDrawable(context, tint)

/**
 * The font resource [res]; null when it cannot be loaded.
 */
fun font(@FontRes res: Int, context: Context): Typeface? = res.font(context)
