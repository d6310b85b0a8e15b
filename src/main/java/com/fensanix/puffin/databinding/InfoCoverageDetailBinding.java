/*
 * Gives typed access to the views of the info_coverage_detail layout, a LinearLayout root holding
 * two TextViews. Both inflate overloads end in bind, which checks each required view and only then
 * builds the holder, so a built instance never has a null field.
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

/**
 * Binding for info_coverage_detail. rootContainer is the layout root itself.
 */
public final class InfoCoverageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private InfoCoverageDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer, @NonNull TextView title, @NonNull TextView description) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCoverageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCoverageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root, not the parent, while a
    // non-null parent still supplies layout parameters. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.info_coverage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCoverageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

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

      return new InfoCoverageDetailBinding((LinearLayout) rootView, rootContainer, title, description);
    }
    // id still holds the last lookup tried, so the message names the first missing view. For
    // example, if title is absent, description is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
