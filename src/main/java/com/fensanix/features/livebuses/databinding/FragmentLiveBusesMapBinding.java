/*
 * Wraps the inflated live buses map layout so callers can reach its root view typed as a
 * MapHolderView. Both inflate overloads end in bind, which casts the root and stores the same view
 * twice, as the root and as the map.
 */
package com.fensanix.features.livebuses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

/**
 * A view binding for fragment_live_buses_map: the map holder alone, which is its root.
 */
public final class FragmentLiveBusesMapBinding implements ViewBinding {
  @NonNull
  private final MapHolderView rootView;

  @NonNull
  public final MapHolderView map;

  private FragmentLiveBusesMapBinding(@NonNull MapHolderView rootView, @NonNull MapHolderView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapHolderView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBusesMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from a container are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBusesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means bind always receives the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_live_buses_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBusesMapBinding bind(@NonNull View rootView) {
    // The layout's root must itself be a MapHolderView; any other view throws ClassCastException
    // here.
    MapHolderView map = (MapHolderView) rootView;
    return new FragmentLiveBusesMapBinding(map, map);
  }
}
