// Stand-in for the Google Maps SDK's GoogleMapOptions (the SDK is a renderer that can't run here):
// a SupportMapFragment reads it from its arguments under "MapOptions" and starts the stand-in
// map's camera at getCamera(). The gesture and toolbar settings are only kept.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements Parcelable {

    private CameraPosition camera;
    private boolean mapToolbarEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the SDK's GoogleMapOptions, which uses its own field-tagged parcel format, this
        // stub writes a fixed order: a camera-present flag, the camera if present, then three
        // booleans as ints. createFromParcel must read back in exactly this order.
        dest.writeInt(camera != null ? 1 : 0);
        if (camera != null) camera.writeToParcel(dest, flags);
        dest.writeInt(mapToolbarEnabled ? 1 : 0);
        dest.writeInt(rotateGesturesEnabled ? 1 : 0);
        dest.writeInt(tiltGesturesEnabled ? 1 : 0);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            if (in.readInt() != 0) options.camera = CameraPosition.CREATOR.createFromParcel(in);
            options.mapToolbarEnabled = in.readInt() != 0;
            options.rotateGesturesEnabled = in.readInt() != 0;
            options.tiltGesturesEnabled = in.readInt() != 0;
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
