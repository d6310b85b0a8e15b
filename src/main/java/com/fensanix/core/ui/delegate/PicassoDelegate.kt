/*
 * Wraps Picasso behind an open class so each load can be overridden. All instances share one
 * Picasso, built lazily with RGB_565 bitmaps. The ImageView loader applies the optional crop, fit,
 * error and placeholder drawables, transform and config before it starts the request. The Target
 * overload and cancel go through the same shared instance.
 */
package com.fensanix.core.ui.delegate

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.fensanix.framework.util.resolveDrawable
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

open class PicassoDelegate(val context: Context) {

    companion object {
        /**
         * Held in the companion, so the Picasso built from the first caller's context is reused by
         * every later instance.
         */
        private var cachedPicasso: Picasso? = null
    }

    open fun getInstance(): Picasso {
        // RGB_565 stores two bytes per pixel with no alpha, which halves memory compared with
        // ARGB_8888.
        return cachedPicasso ?: Picasso.Builder(context)
            .defaultBitmapConfig(Bitmap.Config.RGB_565)
            .build()
            .also { cachedPicasso = it }
    }

    open fun loadImage(
        href: String,
        into: ImageView,
        @DrawableRes placeholder: Int = 0,
        @DrawableRes fallback: Int = 0,
        fit: Boolean = true,
        centerCrop: Boolean = true,
        callback: Callback? = null,
        transform: Transformation? = null,
        config: Bitmap.Config? = null
    ) =
        with(into.context) {
            // Inside with, this@with is the ImageView's context, so drawables resolve against its
            // theme, not the delegate's.
            getInstance()
                .load(href).apply {
                    if (centerCrop) centerCrop()
                    if (fit) fit()
                    // Zero means no drawable. A nonzero id must resolve to a drawable here.
                    if (fallback != 0) {
                        error(fallback.resolveDrawable(this@with)!!)
                    }
                    if (placeholder != 0) {
                        placeholder(placeholder.resolveDrawable(this@with)!!)
                    }
                    if (transform != null) {
                        transform(transform)
                    }
                    if (config != null) {
                        config(config)
                    }
                }.run {
                    // The callback overload reports success or error for this load.
                    if (callback != null) into(into, callback)
                    else into(into)
                }
        }

    open fun loadImage(href: String, into: Target) =
        getInstance()
            .load(href)
            .into(into)

    /**
     * Cancels any pending Picasso request bound to that view.
     */
    open fun cancel(from: ImageView) =
        getInstance().cancelRequest(from)
}
