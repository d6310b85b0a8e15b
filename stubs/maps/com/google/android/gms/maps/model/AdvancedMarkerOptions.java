// Stand-in for the Google Maps SDK's AdvancedMarkerOptions (the SDK is a renderer that can't run
// here): the same settings as MarkerOptions, which it extends, so GoogleMap.addMarker takes it.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {

    public AdvancedMarkerOptions() {
    }
}
