package com.fensanix.api

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Draws ticket barcodes and formats the times they carry.
 */
object BarcodeUtils {

    /** Times in barcodes are UTC, to the second, with no separators: 20240131235959. */
    private val barcodeTimeFormat: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyyMMddHHmmss").withZone(DateTimeZone.UTC)

    fun dateTimeToString(dateTime: DateTime): String = barcodeTimeFormat.print(dateTime)

    /**
     * A QR code of [data]. A [size] of 0 gives the code at its natural size, one pixel a module,
     * for the caller to scale without blurring.
     */
    fun generateQrCode(data: String, size: Int): Bitmap =
        MultiFormatWriter().encode(
            data,
            BarcodeFormat.QR_CODE,
            size,
            size,
            mapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 0
            )
        ).toBitmap()

    /** An Aztec code of [data], [size] pixels square (or its natural size when that is larger). */
    fun generateAztecCode(data: String, size: Int): Bitmap =
        MultiFormatWriter().encode(
            data,
            BarcodeFormat.AZTEC,
            size,
            size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        ).toBitmap()

    private fun BitMatrix.toBitmap(): Bitmap {
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
