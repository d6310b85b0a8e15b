// Stand-in for the uCrop library (com.yalantis.ucrop): a small working replacement with only the members this app calls.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat

/**
 * Builds a crop request: [start] opens [UCropActivity], which crops the source image to the
 * aspect ratio, scales it down to the maximum size, writes it to the destination and answers
 * [REQUEST_CROP] with RESULT_OK and the destination in the result ([getOutput]).
 */
class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.extras) }

    /** Crops to width:height of [x]:[y]. Without it the whole image is kept. */
    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    /** The result is scaled down (never up) to fit within [width] x [height] pixels. */
    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun start(activity: Activity) {
        activity.startActivityForResult(Intent(activity, UCropActivity::class.java).putExtras(extras), REQUEST_CROP)
    }

    /** Looks of the crop screen. */
    class Options {
        internal val extras = Bundle()

        fun setToolbarColor(color: Int) = extras.putInt(EXTRA_TOOLBAR_COLOR, color)

        fun setToolbarWidgetColor(color: Int) = extras.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color)

        /** Shows the crop area as a circle. The saved image stays rectangular. */
        fun setCircleDimmedLayer(circle: Boolean) = extras.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle)
    }

    companion object {
        const val REQUEST_CROP = 69

        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        internal const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        internal const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"
        internal const val EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor"
        internal const val EXTRA_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor"
        internal const val EXTRA_CIRCLE_DIMMED_LAYER = "com.yalantis.ucrop.CircleDimmedLayer"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri from a RESULT_OK answer, or null. */
        fun getOutput(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, EXTRA_OUTPUT_URI, Uri::class.java)
    }
}
