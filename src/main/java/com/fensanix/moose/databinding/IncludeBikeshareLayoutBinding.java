/*
 * Binds the include_bikeshare_layout layout, a FrameLayout root wrapping one LinearLayout, to a
 * holder that exposes that LinearLayout as bikeShareContainer. Inflation goes through bind, which
 * requires bike_share_container below the root and otherwise throws with its resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class IncludeBikeshareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bikeShareContainer;

  private IncludeBikeshareLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bikeShareContainer) {
    this.rootView = rootView;
    this.bikeShareContainer = bikeShareContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the FrameLayout root itself. With
    // attachToParent true, addView below attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.include_bikeshare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBikeshareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bike_share_container;
      // The search runs below rootView, so the root itself does not count; the container must be a
      // descendant with this id.
      LinearLayout bikeShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (bikeShareContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type fails this cast.
      return new IncludeBikeshareLayoutBinding((FrameLayout) rootView, bikeShareContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
