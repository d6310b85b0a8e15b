/*
 * Builds Google Maps marker icons for bike-share stations and vehicles and applies them to
 * markers. Each render chooses a rich icon when zoom is above MIN_RICH_ZOOM and a small coloured
 * dot otherwise, and describes the chosen look with a CacheKey. Lookup and drawing run on a
 * background dispatcher, where a descriptor is taken from the LRU cache or drawn and stored. The
 * marker is then updated on the main dispatcher, where markerRes records the key last applied to
 * each marker id so an unchanged icon is not set again. A marker whose tag is null is hidden
 * instead of updated.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.LruCache

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withTranslation

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.vehicles.BikeShareStation
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.api.models.MapInfo
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The descriptor cache and the per-marker key map live on this instance and are shared by every
 * station and vehicle render it performs.
 */
@FeatureScope
class MicroMobilityRenderer @Inject constructor() {

    companion object {
        /**
         * The comparison is strictly greater than, so at exactly zoom 15 the overview dot is used.
         */
        const val MIN_RICH_ZOOM = 15f
    }

    /**
     * Used for cache lookups and bitmap drawing; Marker calls are made only inside
     * withContext(DispatcherDelegate.main).
     */
    private val dispatcher: CoroutineDispatcher = DispatcherDelegate.default
    /**
     * Holds only 10 descriptors. An entry can be evicted by another render at any time, so each
     * render keeps the descriptor it found or built.
     */
    private val imageCache = LruCache<CacheKey, BitmapDescriptor>(10)
    /**
     * Maps a marker id to the CacheKey whose icon was last set on it, and is read and written only
     * on the main dispatcher.
     */
    private val markerRes = hashMapOf<String, CacheKey>()

    /**
     * Keys are data classes, so equality is by value: a key built in one render matches an equal
     * key built earlier, both in imageCache and in the markerRes comparison.
     */
    sealed class CacheKey {
        // count holds the capped text from capCount, so stations with 10 and 25 available share
        // one key and one icon.
        data class StationCacheKey(
            val count: String,
            val selected: Boolean,
            val scheme: String,
            val electric: Boolean
        ) : CacheKey()

        // electric defaults to false, but renderVehicleMarker always passes it explicitly.
        data class VehicleCacheKey(
            val selected: Boolean,
            val scheme: String,
            val form: String,
            val electric: Boolean = false
        ) : CacheKey()

        // Only the colour is keyed, so stations and vehicles whose dots have the same background
        // share one descriptor.
        data class OverviewCacheKey(
            @ColorInt val background: Int
        ) : CacheKey()
    }

    /**
     * Returns without touching the marker when info has no item; otherwise it picks a key and icon
     * off the main thread, then applies them on it.
     */
    suspend fun renderStationMarker(
        context: Context,
        marker: Marker,
        info: MapInfo<BikeShareStation>,
        branding: Colours
    ) {
        info.item ?: return
        var icon: BitmapDescriptor? = null

        // Each branch returns its key out of withContext, and `icon` is set inside the same block
        // as a side effect.
        val cacheKey = if (info.zoom > MIN_RICH_ZOOM) {
            withContext(dispatcher) {
                // The !! throws if the scheme has no name, which ends the render before the marker
                // is touched.
                val scheme = info.item.links.scheme.name!!
                val cacheKey = CacheKey.StationCacheKey(
                    capCount(info.item.available),
                    info.selected,
                    scheme,
                    info.item.isElectric()
                )

                // On a miss the icon is drawn and stored; a concurrent render can miss too and
                // draw its own copy, with the later put left in the cache.
                icon = imageCache.get(cacheKey)
                    ?: createStationIcon(context, info.selected, info.item, branding).also { imageCache.put(cacheKey, it) }

                return@withContext cacheKey
            }
        } else {
            val count = info.item.available
            val isNightMode =
                context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // Used when no bikes are available, with separate values for night and day UI modes.
            val mutedColour = if (isNightMode) 0xFF444D54.toInt() else 0xFFB8BCBF.toInt()
            // With no brand background the colour is 0, a fully transparent ARGB value; a
            // malformed colour string makes Color.parseColor throw.
            val brandColour = branding.background?.let { Color.parseColor(it) } ?: 0
            // For example, 0 available in night mode gives the night muted colour whatever the
            // branding says.
            val backgroundColour = if (count > 0) brandColour else mutedColour
            withContext(dispatcher) {
                val cacheKey = CacheKey.OverviewCacheKey(backgroundColour)

                icon = imageCache.get(cacheKey)
                    ?: createOverviewIcon(context, backgroundColour).also { imageCache.put(cacheKey, it) }

                return@withContext cacheKey
            }
        }

        // Marker methods are called on the main thread, which the maps library requires.
        return withContext(DispatcherDelegate.main) {
            // The marker is hidden without touching markerRes.
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }
            // The icon found or built above is applied even if its cache entry was since evicted.
            val resource = icon ?: return@withContext

            // Example: a station going from 3 to 4 available changes count "3" to "4" and gets a
            // new icon, while 12 to 15 stays "9+" and is skipped.
            if (markerRes[marker.id] != cacheKey) {
                // Visibility is restored here because an earlier render may have hidden the
                // marker.
                marker.isVisible = true
                marker.setIcon(resource)
                markerRes[marker.id] = cacheKey
            }
        }
    }

    /**
     * Follows the same flow as renderStationMarker, but a null item is not checked up front, and
     * the overview dot always uses the brand colour regardless of availability.
     */
    suspend fun renderVehicleMarker(
        context: Context,
        marker: Marker,
        info: MapInfo<BikeShareVehicle>,
        branding: Colours
    ) {
        var icon: BitmapDescriptor? = null
        val cacheKey = if (info.zoom > MIN_RICH_ZOOM) {
            withContext(dispatcher) {
                // The !! throws NullPointerException inside the dispatcher block if the vehicle is
                // missing.
                val vehicle = info.item!!
                val scheme = vehicle.links.scheme.name!!
                // The form factor is part of the key because a scooter gets a different glyph from
                // a bike of the same scheme.
                val form = vehicle.links.vehicletype.formFactor
                val cacheKey = CacheKey.VehicleCacheKey(
                    info.selected, scheme, form, vehicle.links.vehicletype.propulsion == "electric"
                )

                icon = imageCache.get(cacheKey)
                    ?: createVehicleIcon(context, info.selected, vehicle, branding).also { imageCache.put(cacheKey, it) }

                return@withContext cacheKey
            }
        } else {
            val backgroundColour = branding.background?.let { Color.parseColor(it) } ?: 0
            withContext(dispatcher) {
                val cacheKey = CacheKey.OverviewCacheKey(backgroundColour)

                icon = imageCache.get(cacheKey)
                    ?: createOverviewIcon(context, backgroundColour).also { imageCache.put(cacheKey, it) }

                return@withContext cacheKey
            }
        }

        return withContext(DispatcherDelegate.main) {
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }
            val resource = icon ?: return@withContext

            if (markerRes[marker.id] != cacheKey) {
                marker.isVisible = true
                marker.setIcon(resource)
                markerRes[marker.id] = cacheKey
            }
        }
    }

    /**
     * Draws the marker shape, shifted down by half the badge height, in a bitmap widened by half
     * the badge width, so the count badge overhangs its top-right corner. For electric stations
     * the bitmap is then widened again to the left to fit the bolt icon.
     */
    private fun createStationIcon(
        context: Context,
        selected: Boolean = false,
        station: BikeShareStation,
        branding: Colours
    ): BitmapDescriptor {
        val count = station.available
        val scheme = station.links.scheme.name!!

        val isNightMode =
            context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // Brand colours take precedence, and the theme attributes are used only when branding
        // leaves them null.
        val backgroundColour =
            branding.background?.let { Color.parseColor(it) } ?: resolveColor(
                R.attr.success_primary,
                context
            )
        val foregroundColour =
            branding.foreground?.let { Color.parseColor(it) } ?: resolveColor(
                R.attr.text_success_primary,
                context
            )
        val mutedColour = if (isNightMode) 0xFF444D54.toInt() else 0xFFB8BCBF.toInt()

        // A station with nothing available is drawn muted even when branded.
        @ColorInt val finalBackgroundColour =
            if (count == 0) mutedColour else backgroundColour

        // Selection darkens the shape by blending 40% toward black, and the badge outline below
        // uses the same colour.
        @ColorInt val finalDrawColour =
            if (selected) ColorUtils.blendARGB(finalBackgroundColour, Color.BLACK, 0.4f) else finalBackgroundColour

        val marker = context.getDrawable(R.drawable.marker_bikestation, finalDrawColour)
        val markerStroke = context.getDrawable(R.drawable.marker_bikestation_stroke, Color.WHITE)

        var bike = context.getDrawable(R.drawable.marker_bike_default, foregroundColour)

        // Matching ignores case, and any other scheme keeps the default glyph.
        if ("nextbike".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_nextbike, foregroundColour)
        } else if ("beryl".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_beryl, foregroundColour)
        } else if ("mobike".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_mobike, foregroundColour)
        } else if ("jump".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_jump, foregroundColour)
        }

        var text = capCount(count)

        // Offscreen text
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = 0xff000000.toInt()
        textPaint.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.regular), Typeface.BOLD)
        // The text size is in raw pixels, not scaled by density.
        textPaint.textSize = 32f

        // The layout width is the measured text plus 12.dip(context) of padding, and ALIGN_CENTER
        // centres the text within it.
        val textWidth = (textPaint.measureText(text) + 12.dip(context)).toInt()

        val textLayout = StaticLayout(
            text,
            textPaint,
            textWidth,
            Layout.Alignment.ALIGN_CENTER,
            1f /* spacingMult */,
            0f /* spacingAdd */,
            true /* includePadding */
        )

        val textHalfWidth = textWidth / 2
        val textHalfHeight = textLayout.height / 2
        val markerWidth = marker.intrinsicWidth
        val markerHeight = marker.intrinsicHeight

        // Draw the image
        val bitmap: Bitmap = Bitmap.createBitmap(markerWidth + textHalfWidth, markerHeight + textHalfHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        marker.setBounds(0, textHalfHeight, markerWidth, textHalfHeight + markerHeight)
        marker.draw(canvas)

        markerStroke.setBounds(0, textHalfHeight, markerWidth, textHalfHeight + markerHeight)
        markerStroke.draw(canvas)

        // The bottom bound uses markerWidth, so the glyph gets a square box at the top of the
        // shape.
        bike.setBounds(0, textHalfHeight, markerWidth, markerWidth + textHalfHeight)
        bike.draw(canvas)

        if (text.isNotEmpty()) {
            // With the example numbers the badge starts at x = 100 - 27 - 4 = 69 and spans to 123,
            // inside the 127-pixel width.
            canvas.withTranslation(markerWidth - textHalfWidth - 4f, 4f) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL

                // A white fill is drawn first, then an outline in the marker's colour; both rects
                // start 4 pixels down in the translated canvas.
                drawRoundRect(
                    RectF(
                        0f,
                        4f,
                        textLayout.width.toFloat(),
                        textLayout.height.toFloat()
                    ), 20f, 20f, paint
                )

                paint.style = Paint.Style.STROKE
                paint.color = finalDrawColour
                paint.strokeWidth = 4f

                drawRoundRect(
                    RectF(
                        0f,
                        4f,
                        textLayout.width.toFloat(),
                        textLayout.height.toFloat()
                    ), 20f, 20f, paint
                )

                textLayout.draw(this)
            }
        }

        // Example: a layout height of 40 gives a bolt size of 36 and halfSize 18, so the bitmap
        // grows from 127 to 145 wide and the bolt covers x 0 to 36, overlapping the shifted
        // station.
        val finalBitmap = if (station.isElectric()) {
            // The !! throws if the drawable cannot be resolved.
            val electric = resolveDrawable(R.drawable.ic_marker_electric, context)!!
            val textHeight = textLayout.height
            val size = textHeight - 4
            val halfSize = size / 2

            // Draw the image
            val finalBitmap = Bitmap.createBitmap(bitmap.width + halfSize, bitmap.height, Bitmap.Config.ARGB_8888)
            val finalCanvas = Canvas(finalBitmap)

            finalCanvas.drawBitmap(bitmap, halfSize.toFloat(), 0f, Paint())

            electric.setBounds(0, 6, size, (textHeight + 2))
            electric.draw(finalCanvas)

            finalBitmap
        } else {
            bitmap
        }

        return BitmapDescriptorFactory.fromBitmap(finalBitmap)
    }

    /**
     * Draws an 85% scale marker with no count badge; for electric vehicles the bitmap is padded on
     * the left and top to make room for the bolt.
     */
    private fun createVehicleIcon(
        context: Context,
        selected: Boolean = false,
        vehicle: BikeShareVehicle,
        branding: Colours
    ): BitmapDescriptor {
        val scheme = vehicle.links.scheme.name!!
        val form = vehicle.links.vehicletype.formFactor

        val backgroundColour =
            branding.background?.let { Color.parseColor(it) } ?: resolveColor(
                R.attr.success_primary,
                context
            )
        val foregroundColour =
            branding.foreground?.let { Color.parseColor(it) } ?: resolveColor(
                R.attr.text_success_primary,
                context
            )
        @ColorInt val finalBackgroundColour =
            if (selected) ColorUtils.blendARGB(backgroundColour, Color.BLACK, 0.4f) else backgroundColour

        val marker = context.getDrawable(R.drawable.marker_bikestation, finalBackgroundColour)
        val markerStroke = context.getDrawable(R.drawable.marker_bikestation_stroke, Color.WHITE)

        var bike = context.getDrawable(R.drawable.marker_bike_default, foregroundColour)

        if ("nextbike".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_nextbike, foregroundColour)
        } else if ("beryl".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_beryl, foregroundColour)
        } else if ("mobike".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_mobike, foregroundColour)
        } else if ("jump".equals(scheme, ignoreCase = true)) {
            bike = context.getDrawable(R.drawable.marker_bike_jump, foregroundColour)
        }

        // This check runs after the scheme check, so scooter overrides any scheme glyph.
        if (form == "scooter") {
            bike = context.getDrawable(R.drawable.marker_bike_scooter, foregroundColour)
        }

        // Example: a 100x120 marker drawable becomes an 85x102 bitmap.
        val markerWidth = (marker.intrinsicWidth * 0.85f).toInt()
        val markerHeight = (marker.intrinsicHeight * 0.85f).toInt()

        // Draw the image
        val bitmap: Bitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        marker.setBounds(0, 0, markerWidth, markerHeight)
        marker.draw(canvas)

        markerStroke.setBounds(0, 0, markerWidth, markerHeight)
        markerStroke.draw(canvas)

        val bikeWidth = (bike.intrinsicWidth * 0.85f).toInt()
        val bikeHeight = (bike.intrinsicHeight * 0.85f).toInt()
        val left = (markerWidth - bikeWidth) / 2
        // The glyph is centred horizontally and lifted 2.dip(context) above the vertical centre.
        val top = ((markerHeight - bikeHeight) / 2) - 2.dip(context)

        bike.setBounds(left, top, left + bikeWidth, top + bikeHeight)
        bike.draw(canvas)

        // With canvas height 102, halfHeight is 51 and quarterHeight is 25, so the bitmap becomes
        // 110x127 with the marker drawn at (25, 25) and the bolt filling 0 to 51 at the top-left.
        val finalBitmap = if (vehicle.links.vehicletype.propulsion == "electric") {
            val electric = resolveDrawable(R.drawable.ic_marker_electric, context)!!
            val height = canvas.height
            val halfHeight = height / 2
            val quarterHeight = halfHeight / 2

            val finalBitmap = Bitmap.createBitmap(
                bitmap.width + quarterHeight,
                bitmap.height + quarterHeight,
                Bitmap.Config.ARGB_8888
            )
            val finalCanvas = Canvas(finalBitmap)
            finalCanvas.drawBitmap(
                bitmap,
                quarterHeight.toFloat(),
                quarterHeight.toFloat(),
                Paint()
            )

            electric.setBounds(0, 0, halfHeight, halfHeight)
            electric.draw(finalCanvas)

            finalBitmap
        } else {
            bitmap
        }

        return BitmapDescriptorFactory.fromBitmap(finalBitmap)
    }

    /**
     * Draws a white rounded square inset 2 pixels, then a background-coloured square inset a
     * further stroke. If 12f.dip(context) is 24 and 2f.dip(context) is 4, the white part spans 2
     * to 22 and the coloured part spans 6 to 18.
     */
    fun createOverviewIcon(context: Context, @ColorInt background: Int): BitmapDescriptor {
        val size: Float = 12f.dip(context)
        val strokeWidth: Float = 2f.dip(context)
        val stroke: Float = 2f.dip(context)

        val bitmap: Bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val centre = RectF(
            0f + stroke + 2,
            0f + stroke + 2,
            size - stroke - 2,
            size - stroke - 2
        )
        val rectF = RectF(
            0f + 2,
            0f + 2,
            size - 2,
            size - 2
        )

        val rectPaint = Paint()
        rectPaint.style = Paint.Style.FILL
        rectPaint.color = Color.WHITE
        rectPaint.strokeWidth = stroke
        // strokeWidth serves here as the corner radius.
        canvas.drawRoundRect(rectF, strokeWidth, strokeWidth, rectPaint)

        val barPaint = Paint()
        barPaint.style = Paint.Style.FILL
        barPaint.color = background
        canvas.drawRect(centre, barPaint)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * True only when some vehicle type is both electric and has stock; an empty type list gives
     * false.
     */
    private fun BikeShareStation.isElectric(): Boolean {
        return links.vehicletype
            .any { it.propulsion == "electric" && it.available > 0 }
    }

    /**
     * Counts above 9 become "9+", which limits the badge width and the number of distinct station
     * keys.
     */
    private fun capCount(count: Int): String {
        return if (count > 9) "9+" else count.toString()
    }
}
