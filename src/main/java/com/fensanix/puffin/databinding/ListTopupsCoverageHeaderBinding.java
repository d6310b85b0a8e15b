/*
 * Wraps list_topups_coverage_header, whose LinearLayout root holds two TextViews and a
 * MaterialButton, exposing them as final fields. Callers get an instance from either inflate
 * overload or by passing an existing view to bind; all three paths run the same ordered ID checks.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_topups_coverage_header.
 */
public final class ListTopupsCoverageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton coverageButton;

  private ListTopupsCoverageHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull MaterialButton coverageButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.coverageButton = coverageButton;
  }

  /**
   * Returns the root narrowed to LinearLayout, which the ViewBinding contract allows through a
   * covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_topups_coverage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupsCoverageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run title, description, coverage_button; when several are absent the exception names
    // the first in that order, e.g. a layout missing both description and coverage_button reports
    // description.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.coverage_button;
      MaterialButton coverageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverageButton == null) {
        break missingId;
      }

      return new ListTopupsCoverageHeaderBinding((LinearLayout) rootView, title, description, coverageButton);
    }
    // The NullPointerException carries the resource name rather than the raw integer ID, so the
    // message reads as the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
