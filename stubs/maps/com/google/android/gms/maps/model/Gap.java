// Stand-in for the Google Maps SDK's Gap (the SDK is a renderer that can't run here): a blank
// stretch of a stroke pattern, length in pixels.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public final float length;

    public Gap(float length) {
        this.length = Math.max(length, 0f);
    }

    @Override
    public String toString() {
        return "[Gap: length=" + length + "]";
    }
}
