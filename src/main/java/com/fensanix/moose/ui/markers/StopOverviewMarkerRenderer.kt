/*
 * Builds the two stop-overview map icons and keeps each one for reuse: a favourite icon loaded
 * from a drawable, and a plain icon drawn as a filled, outlined circle on a bitmap. getMarkerIcon
 * picks between them by isFavourite and creates each one only on its first request. Once the plain
 * icon exists, the context passed to later calls is not used.
 */
package com.fensanix.moose.ui.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.dip
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import javax.inject.Inject

/**
 * Marker renderer for bus stops.
 */
@FeatureScope
class StopOverviewMarkerRenderer @Inject constructor() {

    private var overviewMarker: BitmapDescriptor? = null
    private var favouriteOverviewMarker: BitmapDescriptor? = null

    /**
     * The cached fields are private and set only here, so each icon is built at most once per
     * renderer instance.
     */
    fun getMarkerIcon(
        context: Context,
        isFavourite: Boolean = false,
    ) = if (isFavourite) {
        favouriteOverviewMarker ?: createFavouriteOverviewIcon().also {
            favouriteOverviewMarker = it
        }
    } else {
        overviewMarker ?: createOverviewIcon(context).also {
            overviewMarker = it
        }
    }

    private fun createFavouriteOverviewIcon(): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.drawable.cluster_fav)

    private fun createOverviewIcon(context: Context): BitmapDescriptor {
        val sizePx = 12f.dip(context).toInt()
        val baseBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val centerXY = baseBitmap.width / 2f
        // The radius is half the bitmap width, so a circle of this radius touches the bitmap
        // edges.
        val radius = centerXY

        val canvas = Canvas(baseBitmap)

        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.stop_overview_fill)
        }
        canvas.drawCircle(
            centerXY,
            centerXY,
            radius - 1f,
            fillPaint
        )

        val strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.getColor(R.color.stop_overview_stroke)
            strokeWidth = 2f.dip(context)
        }
        // A stroke is drawn centred on the circle's path, so the radius is reduced by half the
        // stroke width to keep the outline inside the bitmap. At density 2, the bitmap is 24px
        // wide and the stroke is 4px, so the circle radius is 10 and the outer edge lands at 12.
        canvas.drawCircle(
            centerXY,
            centerXY,
            radius - (strokePaint.strokeWidth / 2f),
            strokePaint
        )

        return BitmapDescriptorFactory.fromBitmap(baseBitmap)
    }
}
