/*
 * Holds typed references to the journey screen's root CoordinatorLayout and five children: a
 * ConstraintLayout, an ErrorWallView, two FragmentContainerViews and a ProgressBar. The inflate
 * overloads inflate the layout and hand it to bind. bind looks each id up in order and throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned instance
 * is set.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.moose.R;

public final class ActivityJourneyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final FragmentContainerView listFragment;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views.
   */
  private ActivityJourneyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ErrorWallView errorView,
      @NonNull FragmentContainerView listFragment, @NonNull FragmentContainerView mapFragment,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.listFragment = listFragment;
    this.mapFragment = mapFragment;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflated root is what reaches bind, with parent used only
    // for layout params. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, with content present but error_view absent, error_view is the one reported and the
    // later ids are never checked.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityJourneyBinding((CoordinatorLayout) rootView, content, errorView,
          listFragment, mapFragment, progress);
    }
    // Converts the failing id to its "package:id/name" resource name for the exception message,
    // e.g. "Missing required view with ID: <package>:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
