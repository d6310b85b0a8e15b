/*
 * Builds Google Maps marker icons for vehicles and applies them to markers. renderMarker first
 * derives a CacheKey on the background dispatcher from the map info: the short label, the vehicle
 * type, the bearing relative to the map, the line colour and a zoom-based scale. It then reuses or
 * builds a BitmapDescriptor for that key from layered tinted drawables, a rotation, a scale and a
 * pill-shaped text label. Last, on the main dispatcher, it sets the icon only when the marker's
 * previous key differs. imageCache and markerRes keep state between calls.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.LruCache
import androidx.annotation.ColorInt
import com.fensanix.api.features.network.vehicles.VehicleFeature
import com.fensanix.api.models.MapInfo
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.addText
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.merge
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.rotate
import com.fensanix.framework.util.scale
import com.fensanix.framework.util.sp
import com.fensanix.framework.util.tintDrawable
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.ui.IconGenerator
import javax.inject.Inject
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

@FeatureScope
class VehicleMarkerRenderer @Inject constructor() {

    private val dispatcher = DispatcherDelegate.default
    /**
     * The cache counts entries, not bytes, so it holds at most ten distinct icons at once.
     */
    private val imageCache: LruCache<CacheKey, BitmapDescriptor> = LruCache(10)
    /**
     * Maps a marker id to the key of the icon last set on it, so an unchanged marker is not given
     * the same icon again.
     */
    private val markerRes = hashMapOf<String, CacheKey>()

    /**
     * Equality covers every field, so vehicles with the same label, type, relative bearing, colour
     * and scale share one cached icon. A null bearing selects the drawables without an arrow.
     */
    data class CacheKey(
        val label: String,
        val type: String,
        val bearing: Float? = null,
        @ColorInt
        val colour: Int,
        val scale: Float
    )

    /**
     * When info.item is non-null, its embedded line must also be non-null, or the !! calls throw.
     */
    suspend fun renderMarker(
        context: Context,
        marker: Marker,
        info: MapInfo<VehicleFeature>
    ) {

        // There's no appropriate mapInfo
        if (info.item == null) return

        // Read before switching dispatchers; only the arrow tint depends on it.
        val isDark =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        val cacheKey = withContext(dispatcher) {
            ensureActive()

            // Names longer than four characters keep only their first character plus an ellipsis,
            // so "12345" becomes "1…", while "N12" stays as it is.
            val label =
                info.item.embeds.line!!.shortName.run {
                    if (length > 4) {
                        substring(0, 1) + "\u2026"
                    } else {
                        this
                    }
                }
            // A missing or non-string "type" counts as "bus"; later only "tram" picks different
            // drawables.
            val type = info.item.properties.meta["type"] as? String ?: "bus"
            val bearing = info.bearing
            // The icon is drawn relative to the rotated map. For example, a vehicle bearing of 90
            // on a map bearing of 30 gives 90 + 330 = 420, which becomes 60.
            val normalisedBearing = info.item.properties.bearing?.let {
                normaliseBearing(it.toFloat(), bearing)
            }

            val colour = info.item.embeds.line!!.colors.getBackgroundOrDefault(context)

            // The ranges share their end points, and when takes the first match, so zoom 15 gives
            // 0.4 and zoom 16 gives 0.5. Zooms below 1 or above 20 give 1.
            val scale =
                if (normalisedBearing != null) {
                    when (info.zoom) {
                        in 1F..15F -> 0.4F
                        in 15F..16F -> 0.5F
                        in 16F..17F -> 0.6F
                        in 17F..18F -> 0.7F
                        in 18F..19F -> 0.8F
                        in 19F..20F -> 0.9F
                        else -> 1F
                    }
                } else {
                    when (info.zoom) {
                        in 1F..17F -> 0.6F
                        in 17F..18F -> 0.7F
                        in 18F..19F -> 0.8F
                        in 19F..20F -> 0.9F
                        else -> 1F
                    }
                }

            CacheKey(label, type, normalisedBearing, colour, scale)
        }

        var descriptor: BitmapDescriptor? = null
        withContext(dispatcher) {
            // Icons already in the cache are not rebuilt. The descriptor found or built here is
            // kept, because this LRU holds only ten entries and may evict the key before the
            // main-thread step below.
            descriptor = imageCache[cacheKey]
            if (descriptor != null) return@withContext

            val label = cacheKey.label
            val colour = info.item.embeds.line!!.colors.getBackgroundOrDefault(context)
            val type = cacheKey.type
            val scaleFactor = cacheKey.scale

            val backgroundBitmap: Drawable
            val backgroundOutlineBitmap: Drawable?
            val arrowBitmap: Drawable?

            if (cacheKey.bearing != null) {
                // Each Triple holds the fill, outline and arrow resources, in that order.
                val drawables = when (type) {
                    "tram" -> Triple(
                        R.drawable.marker_tram_fill,
                        R.drawable.marker_tram_outline,
                        R.drawable.marker_tram_arrow
                    )
                    else -> Triple(
                        R.drawable.marker_vehicle_fill,
                        R.drawable.marker_vehicle_outline,
                        R.drawable.marker_vehicle_arrow
                    )
                }
                // Only the fill takes the line colour; the outline keeps its own colours.
                backgroundBitmap =
                    resolveDrawable(drawables.first, context)!!.tintDrawable(colour)
                backgroundOutlineBitmap = resolveDrawable(drawables.second, context)

                // The arrow is white in night mode and dark grey otherwise.
                arrowBitmap = resolveDrawable(drawables.third, context)!!.tintDrawable(
                    if (isDark) Color.WHITE else (0xff323232).toInt()
                )
            } else {
                // With no bearing, the marker_bearing drawables are used without an arrow layer.
                backgroundBitmap =
                    resolveDrawable(R.drawable.marker_bearing_fill, context)!!.tintDrawable(colour)
                backgroundOutlineBitmap = resolveDrawable(R.drawable.marker_bearing_outline, context)
                arrowBitmap = null
            }

            val iconFactory = IconGenerator(context)

            // LayerDrawable paints in array order, so the fill is at the bottom, the outline above
            // it, and the arrow, when present, on top.
            iconFactory.setBackground(
                LayerDrawable(
                    mutableListOf<Drawable?>(
                        backgroundBitmap,
                        backgroundOutlineBitmap
                    ).also { list -> arrowBitmap?.let { list.add(it) } }.toTypedArray()
                )
            )

            // Rotation and scaling happen before the label is merged, so the text stays upright
            // and at its own size.
            var icon = iconFactory.makeIcon()
            if (cacheKey.bearing != null) icon = icon.rotate(cacheKey.bearing)
            icon = icon.scale(scaleFactor)

            // The label is measured at 15sp but drawn at 12sp below, which leaves spare room
            // inside the pill.
            val textBounds = Rect()

            Paint().run {
                textSize = 15F.sp(context)
                getTextBounds(label, 0, label.length, textBounds)
            }

            // getTextBounds gives a rect measured from the baseline. Growing right and bottom
            // widens it by 16dp and makes it 8dp taller, which becomes the padding of the pill.
            textBounds.apply {
                right += 16.dip(context)
                bottom += 8.dip(context)
            }

            val labelIcon =
                Bitmap.createBitmap(
                    textBounds.width(),
                    textBounds.height(),
                    Bitmap.Config.ARGB_8888
                )
                    .apply {
                        val canvas = Canvas(this)

                        Paint(Paint.ANTI_ALIAS_FLAG)
                            .apply {
                                // The fill is a partly transparent black. Corner radii equal to
                                // the height give the pill fully rounded ends.
                                color = 0xbf000000.toInt()
                                style = Paint.Style.FILL
                            }
                            .run {
                                // fill
                                canvas.drawRoundRect(
                                    0F,
                                    0F,
                                    canvas.width.toFloat(),
                                    canvas.height.toFloat(),
                                    canvas.height.toFloat(),
                                    canvas.height.toFloat(),
                                    this
                                )

                                // outline
                                color = Color.WHITE
                                // The 2px white outline is inset by 1px at the top, left and
                                // bottom so that the stroke is not clipped at those edges.
                                style = Paint.Style.STROKE
                                strokeWidth = 2F

                                canvas.drawRoundRect(
                                    1F,
                                    1F,
                                    canvas.width.toFloat(),
                                    canvas.height.toFloat() - 1F,
                                    canvas.height.toFloat(),
                                    canvas.height.toFloat(),
                                    this
                                )
                            }

                        addText(label, textSize = 12F.sp(context))
                    }

            icon = icon.merge(labelIcon)

            // The put stores the new descriptor, and also keeps it in the local variable for the
            // main-thread step.
            imageCache.put(
                cacheKey,
                BitmapDescriptorFactory
                    .fromBitmap(icon)
                    .also { descriptor = it }
            )
        }

        // Marker methods must run on the main thread, so the visibility and icon changes happen
        // here.
        withContext(DispatcherDelegate.main) {
            ensureActive()

            // Markers without a tag are hidden
            if (marker.tag == null) {
                marker.isVisible = false
                return@withContext
            }

            val mapId = marker.id
            // If no descriptor was found or built, the marker is left unchanged.
            val icon = descriptor ?: return@withContext

            // setIcon is skipped when this marker already shows the icon for an equal key; the key
            // is recorded only after the icon is set.
            if (markerRes[mapId] != cacheKey) {
                marker.isVisible = true
                marker.setIcon(icon)
                markerRes[mapId] = cacheKey
            }
        }
    }

    /**
     * Only values above 360 are wrapped. With inputs in [0, 360), the result lands in (0, 360].
     * For example, a vehicle bearing of 0 on a map bearing of 0 returns 360.
     */
    private fun normaliseBearing(vehicleBearing: Float, mapBearing: Float): Float {
        var normalised = vehicleBearing + (360 - mapBearing)

        while (normalised > 360) {
            normalised -= 360
        }

        return normalised
    }
}
