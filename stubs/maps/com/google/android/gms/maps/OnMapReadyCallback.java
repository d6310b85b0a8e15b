// Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK is a renderer that can't run
// here): SupportMapFragment.getMapAsync hands the stand-in GoogleMap to it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
