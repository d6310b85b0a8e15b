// Stand-in for the Google Maps SDK's GroundOverlayOptions (the SDK is a renderer that can't run
// here): android-maps-utils' GroundOverlayManager and KML code name it; the app adds no ground
// overlays, so it holds nothing.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    public GroundOverlayOptions() {
    }
}
