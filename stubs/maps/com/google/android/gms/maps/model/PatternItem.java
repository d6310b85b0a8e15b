// Stand-in for the Google Maps SDK's PatternItem (the SDK is a renderer that can't run here): one
// piece of a dashed stroke pattern (see Dash, Gap).
package com.google.android.gms.maps.model;

public class PatternItem {

    PatternItem() {
    }
}
