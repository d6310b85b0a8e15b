// Stand-in for Google Play services' LocationCallback (fused location, a device service that can't
// run here): FusedLocationProviderClient calls onLocationResult with each fix.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
