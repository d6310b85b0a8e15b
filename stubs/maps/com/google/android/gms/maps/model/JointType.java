// Stand-in for the Google Maps SDK's JointType (the SDK is a renderer that can't run here): how
// stroke corners are joined.
package com.google.android.gms.maps.model;

public final class JointType {

    public static final int DEFAULT = 0;
    public static final int ROUND = 2;

    private JointType() {
    }
}
