// Stand-in for the uCrop library (com.yalantis.ucrop): a small working replacement with only the members this app calls.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.IntentCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Crops the image of a [UCrop] request without asking the user: the image is turned upright
 * (EXIF orientation), centre-cropped to the aspect ratio, scaled down to the maximum size and
 * written as JPEG to the destination. Answers RESULT_OK with the destination Uri, or
 * [RESULT_ERROR] when the image cannot be read or written. It shows nothing and finishes in
 * onCreate; decoding is sub-sampled to about the result size, so the work stays short.
 */
class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(android.R.style.Theme_NoDisplay)
        super.onCreate(savedInstanceState)
        val source = IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_INPUT_URI, Uri::class.java)
        val destination = IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_OUTPUT_URI, Uri::class.java)
        try {
            requireNotNull(source) { "No source image" }
            requireNotNull(destination) { "No destination" }
            crop(
                source,
                destination,
                aspectRatio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f) /
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0),
            )
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            Log.w(TAG, "Cropping $source failed", e)
            setResult(RESULT_ERROR)
        }
        finish()
    }

    /** An [aspectRatio] that is not a positive number keeps the image's own ratio; a max size of 0 means no limit. */
    private fun crop(source: Uri, destination: Uri, aspectRatio: Float, maxWidth: Int, maxHeight: Int) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(source).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: $source")

        val orientation = try {
            open(source).use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        val upright = uprightMatrix(orientation)
        val swapsSides = orientation in SIDE_SWAPPING_ORIENTATIONS
        val uprightWidth = if (swapsSides) bounds.outHeight else bounds.outWidth
        val uprightHeight = if (swapsSides) bounds.outWidth else bounds.outHeight
        val ratio = if (aspectRatio > 0f && aspectRatio.isFinite()) aspectRatio else uprightWidth.toFloat() / uprightHeight

        // Decode at the largest power-of-two reduction that still leaves the crop at least as big
        // as the result.
        val (fullCropWidth, fullCropHeight) = centreCropSize(uprightWidth, uprightHeight, ratio)
        val (targetWidth, targetHeight) = fitWithin(fullCropWidth, fullCropHeight, maxWidth, maxHeight)
        var sampleSize = 1
        while (fullCropWidth / (sampleSize * 2) >= targetWidth && fullCropHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2
        }
        val decoded = open(source).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: throw IOException("Cannot decode $source")

        val uprightBitmap = if (upright.isIdentity) decoded
        else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, upright, true)
        val (cropWidth, cropHeight) = centreCropSize(uprightBitmap.width, uprightBitmap.height, ratio)
        val (width, height) = fitWithin(cropWidth, cropHeight, maxWidth, maxHeight)
        val scale = Matrix().apply { setScale(width.toFloat() / cropWidth, height.toFloat() / cropHeight) }
        val result = Bitmap.createBitmap(
            uprightBitmap,
            (uprightBitmap.width - cropWidth) / 2,
            (uprightBitmap.height - cropHeight) / 2,
            cropWidth,
            cropHeight,
            scale,
            true,
        )

        create(destination).use {
            if (!result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)) throw IOException("Cannot write $destination")
        }
        listOf(decoded, uprightBitmap, result).distinct().forEach(Bitmap::recycle)
    }

    /** The largest width x height of the given [ratio] (width / height) that fits in the image. */
    private fun centreCropSize(imageWidth: Int, imageHeight: Int, ratio: Float): Pair<Int, Int> {
        val heightForFullWidth = (imageWidth / ratio).roundToInt()
        return if (heightForFullWidth <= imageHeight) imageWidth to heightForFullWidth.coerceAtLeast(1)
        else (imageHeight * ratio).roundToInt().coerceIn(1, imageWidth) to imageHeight
    }

    /** [width] x [height] scaled down, keeping its ratio, to fit [maxWidth] x [maxHeight]. */
    private fun fitWithin(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        var scale = 1f
        if (maxWidth > 0) scale = min(scale, maxWidth.toFloat() / width)
        if (maxHeight > 0) scale = min(scale, maxHeight.toFloat() / height)
        return (width * scale).roundToInt().coerceAtLeast(1) to (height * scale).roundToInt().coerceAtLeast(1)
    }

    private fun uprightMatrix(orientation: Int) = Matrix().apply {
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { setRotate(90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { setRotate(-90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> setRotate(-90f)
        }
    }

    private fun open(uri: Uri): InputStream =
        if (uri.scheme == "file") FileInputStream(File(requireNotNull(uri.path)))
        else contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")

    private fun create(uri: Uri): OutputStream =
        if (uri.scheme == "file") FileOutputStream(File(requireNotNull(uri.path)))
        else contentResolver.openOutputStream(uri) ?: throw IOException("Cannot open $uri")

    private companion object {
        const val TAG = "UCropActivity"
        const val RESULT_ERROR = RESULT_FIRST_USER
        const val JPEG_QUALITY = 90
        val SIDE_SWAPPING_ORIENTATIONS = setOf(
            ExifInterface.ORIENTATION_TRANSPOSE,
            ExifInterface.ORIENTATION_ROTATE_90,
            ExifInterface.ORIENTATION_TRANSVERSE,
            ExifInterface.ORIENTATION_ROTATE_270,
        )
    }
}
