// Stand-in for the Google Maps SDK's CameraUpdateFactory (the SDK is a renderer that can't run
// here): the camera changes the app asks for. newLatLngBounds fits the box into the stand-in
// map's size (Web Mercator, 256 dp tiles), less the map padding and the given padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> Projection.fit(bounds, padding, map.viewportWidth(), map.viewportHeight(),
                map.density(), map.padding()));
    }
}
