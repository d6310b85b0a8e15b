// Stand-in for the Google Maps SDK's CircleOptions (the SDK is a renderer that can't run here):
// android-maps-utils' CircleManager names it; the app draws no circles, so it holds nothing.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    public CircleOptions() {
    }
}
