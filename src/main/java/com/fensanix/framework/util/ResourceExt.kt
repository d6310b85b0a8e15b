/*
 * Extension helpers that load drawables, colors, fonts and layouts from resources or theme
 * attributes, and can tint the loaded drawables. Tinting goes through tintDrawable, which leaves a
 * drawable untouched when no tint is given, and attribute lookups resolve through the context's
 * theme, following references to the final value.
 */
package com.fensanix.framework.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.fensanix.framework.BaseFrameworkApplication

fun Context.getVectorDrawable(@DrawableRes id: Int, @ColorInt tint : Int? = null) : Drawable = getDrawable(id, tint)

/**
 * The !! turns a null result from ContextCompat into a NullPointerException, so callers get a
 * non-null Drawable.
 */
fun Context.getDrawable(@DrawableRes id: Int, @ColorInt tint : Int? = null) : Drawable = ContextCompat.getDrawable(this, id)!!.tintDrawable(tint)

fun Drawable.tintDrawable(@ColorInt tint : Int? = null) : Drawable {
    if (tint == null) return this
    // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
    // drawables loaded from the same resource.
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, tint)
    }
}

/**
 * SRC_IN fills the drawable's shape with the tint; if ResourcesCompat returns null, the safe call
 * skips the filter and setImageDrawable(null) clears the image.
 */
fun ImageView.setImageResource(@DrawableRes resource : Int, @ColorInt tint : Int) {
    ResourcesCompat.getDrawable(context.resources, resource, null).apply {
        this?.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }.run {
        setImageDrawable(this)
    }
}

/**
 * StateListDrawable uses the first matching entry, so pressed is listed first and wins over
 * enabled; a disabled view gets the darken(0.2f) color and an enabled one the plain receiver
 * color.
 */
fun Int.asStateListDrawable() = StateListDrawable().apply {
    this.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(this@asStateListDrawable.darken(0.1f)))
    this.addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(this@asStateListDrawable.darken(0.2f)))
    this.addState(intArrayOf(android.R.attr.state_enabled), ColorDrawable(this@asStateListDrawable))
}

fun Int.asColorStateList(includeDark : Boolean = true) = if (includeDark)
    ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(darken(0.1f), darken(0.2f), this))
else ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(this))

/**
 * Returns -1 when the context or its theme is null; the Boolean from resolveAttribute is ignored,
 * so an attribute the theme lacks yields the fresh TypedValue's data instead.
 */
@ColorInt fun @receiver:AttrRes Int.resolveInt(themedContext : Context?) = with(TypedValue()) {
    themedContext?.theme?.let {
        it.resolveAttribute(this@resolveInt, this, true)
        data
    }
} ?: -1

/**
 * resourceId is the resource the attribute points to after references are followed; -1 comes only
 * from a null context or theme.
 */
@AnyRes fun @receiver:AttrRes Int.resolveRes(themedContext : Context?) = with(TypedValue()) {
    themedContext?.theme?.let {
        it.resolveAttribute(this@resolveRes, this, true)
        resourceId
    }
} ?: -1

@ColorInt fun @receiver:AttrRes Int.resolveColor(themedContext : Context?) = resolveInt(themedContext)

fun @receiver:AttrRes Int.resolveColorList(themedContext : Context) = ResourcesCompat.getColorStateList(themedContext.resources, resolveRes(themedContext), themedContext.theme)

fun @receiver:DrawableRes Int.resolveDrawable(context : Context) = ResourcesCompat.getDrawable(context.resources, this, context.theme)

fun @receiver:DrawableRes Int.resolveDrawable(context : Context, @ColorInt tint : Int) = ResourcesCompat.getDrawable(context.resources, this, context.theme)?.tintDrawable(tint)

fun @receiver:LayoutRes Int.inflate(parent : ViewGroup, attach : Boolean = false): View = parent.inflate(this, attach)

fun @receiver:FontRes Int.font(context : Context) : Typeface? = ResourcesCompat.getFont(context, this)

fun @receiver:AttrRes Int.bool(context: Context) = TypedValue().apply {
    context.theme.resolveAttribute(this@bool, this, true)
}.data != 0

/**
 * getIdentifier returns 0 for a name with no drawable in the app package, which becomes null here.
 */
fun String.resolveDrawableRes() = BaseFrameworkApplication.appContext.run {
    resources.getIdentifier(this@resolveDrawableRes, "drawable", packageName)
}.takeIf { it != 0 }
