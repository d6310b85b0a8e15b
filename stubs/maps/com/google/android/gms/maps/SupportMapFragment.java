// Stand-in for the Google Maps SDK's SupportMapFragment (a renderer that can't run here): an
// androidx Fragment whose view is an empty FrameLayout. A stand-in GoogleMap is made with the view,
// its camera starting at the GoogleMapOptions found in the arguments under "MapOptions";
// getMapAsync hands it over on the main looper once the view exists (callbacks asked for earlier
// wait for it). The map is dropped with the view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final String MAP_OPTIONS = "MapOptions";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view, initialCamera());
        if (!waiting.isEmpty()) handler.post(this::deliver);
        return view;
    }

    private CameraPosition initialCamera() {
        Bundle args = getArguments();
        GoogleMapOptions options = null;
        if (args != null) {
            args.setClassLoader(GoogleMapOptions.class.getClassLoader());
            options = args.getParcelable(MAP_OPTIONS);
        }
        if (options != null && options.getCamera() != null) return options.getCamera();
        return new CameraPosition(new LatLng(0.0, 0.0), Projection.MIN_ZOOM, 0f, 0f);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        waiting.add(callback);
        if (map != null) handler.post(this::deliver);
    }

    private void deliver() {
        while (map != null && !waiting.isEmpty()) {
            waiting.remove(0).onMapReady(map);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) {
            map.destroy();
            map = null;
        }
    }
}
