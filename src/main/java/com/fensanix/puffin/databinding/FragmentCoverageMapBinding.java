/*
 * Gives typed access to fragment_coverage_map: a CoordinatorLayout root containing a MapHolderView
 * with id map and a FloatingActionButton with id current_location. bind finds the map first and
 * the button second. It either returns a binding holding both or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.puffin.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_coverage_map.
 */
public final class FragmentCoverageMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final FloatingActionButton currentLocation;

  /**
   * This is reached only from bind once both lookups succeed, so neither argument is null.
   */
  private FragmentCoverageMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MapHolderView map, @NonNull FloatingActionButton currentLocation) {
    this.rootView = rootView;
    this.map = map;
    this.currentLocation = currentLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverageMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root take layout params from the
    // parent without being added to it. The addView below performs the attach only when requested.
    View root = inflater.inflate(R.layout.fragment_coverage_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverageMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both views absent, the exception names
      // map, because the search stops there.
      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.current_location;
      FloatingActionButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentCoverageMapBinding((CoordinatorLayout) rootView, map, currentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
