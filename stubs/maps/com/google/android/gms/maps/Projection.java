// Stand-in for the Google Maps SDK's Projection (the SDK is a renderer that can't run here): maps
// between LatLng and screen pixels of the stand-in map with plain Web Mercator (256 dp world at
// zoom 0, camera target at the centre of the padded area). Bearing and tilt are ignored.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Unlike the SDK's Projection, this stub has no public fromScreenLocation. Screen-to-LatLng
 * conversion exists only in the private latLngAt, which getVisibleRegion uses.
 */
public final class Projection {

    /**
     * These zoom limits are fixed in this stub. In the SDK, the limits come from the map and can
     * vary with map type and location.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;
    private final double centreX;
    private final double centreY;

    Projection(CameraPosition camera, int width, int height, float density, Rect padding) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
        this.centreX = padding.left + (width - padding.left - padding.right) / 2.0;
        this.centreY = padding.top + (height - padding.top - padding.bottom) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - x(camera.target.longitude);
        if (dx < -0.5) dx += 1.0;
        if (dx >= 0.5) dx -= 1.0;
        double dy = y(location.latitude) - y(camera.target.latitude);
        return new Point((int) Math.round(centreX + dx * worldSize), (int) Math.round(centreY + dy * worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = latLngAt(0, height);
        LatLng nearRight = latLngAt(width, height);
        LatLng farLeft = latLngAt(0, 0);
        LatLng farRight = latLngAt(width, 0);
        double west = nearLeft.longitude;
        double east = farRight.longitude;
        if (width >= worldSize) { // the whole world fits across
            west = -180.0;
            east = Math.nextDown(180.0);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west), new LatLng(farRight.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    private LatLng latLngAt(double screenX, double screenY) {
        double wx = x(camera.target.longitude) + (screenX - centreX) / worldSize;
        double wy = Math.max(0.0, Math.min(1.0, y(camera.target.latitude) + (screenY - centreY) / worldSize));
        return new LatLng(latitude(wy), wx * 360.0 - 180.0);
    }

    // ---- Web Mercator in world units (0..1 across) ----

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }

    static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) return MIN_ZOOM;
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The camera (bearing and tilt 0) that shows the whole box inside the padded viewport. */
    static CameraPosition fit(LatLngBounds bounds, int padding, int width, int height, float density, Rect mapPadding) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double availableWidth = Math.max(1, width - mapPadding.left - mapPadding.right - 2 * padding);
        double availableHeight = Math.max(1, height - mapPadding.top - mapPadding.bottom - 2 * padding);
        double zoom = MAX_ZOOM;
        if (east - west > 0) zoom = Math.min(zoom, log2(availableWidth / (256.0 * density * (east - west))));
        if (south - north > 0) zoom = Math.min(zoom, log2(availableHeight / (256.0 * density * (south - north))));
        LatLng target = new LatLng(latitude((north + south) / 2), ((west + east) / 2) * 360.0 - 180.0);
        return new CameraPosition(target, clampZoom((float) zoom), 0f, 0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
