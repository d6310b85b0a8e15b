/*
 * Wraps the coverage screen's FrameLayout root and the FragmentContainerView that holds its map
 * fragment. Both inflate overloads end in bind, which finds that single child and throws naming
 * coverage_map_fragment when it is absent. The field holds the container view; the fragment in it
 * is not reached through this binding.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for activity_coverage.
 */
public final class ActivityCoverageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView coverageMapFragment;

  /**
   * The constructor is private, so a binding comes only from bind after its lookup succeeded.
   */
  private ActivityCoverageBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView coverageMapFragment) {
    this.rootView = rootView;
    this.coverageMapFragment = coverageMapFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned and parent only sizes it; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the only lookup, a break from this block always refers to coverage_map_fragment.
      id = R.id.coverage_map_fragment;
      FragmentContainerView coverageMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (coverageMapFragment == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityCoverageBinding((FrameLayout) rootView, coverageMapFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
