/*
 * Binds the views of the include_tooltip_explore_gps layout, whose ConstraintLayout root is also
 * exposed as tooltipExploreGps. bind looks up six children by ID in order. It either builds the
 * binding or throws a NullPointerException naming the first one absent. The inflate overloads
 * inflate the layout and pass its root to bind.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeTooltipExploreGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView body;

  /**
   * Typed as plain View, so any view class under the bubble ID is accepted.
   */
  @NonNull
  public final View bubble;

  @NonNull
  public final MaterialButton dismiss;

  /**
   * Holds a ConstraintLayout, found under R.id.text.
   */
  @NonNull
  public final ConstraintLayout text;

  @NonNull
  public final TextView title;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout tooltipExploreGps;

  private IncludeTooltipExploreGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView body, @NonNull View bubble,
      @NonNull MaterialButton dismiss, @NonNull ConstraintLayout text, @NonNull TextView title,
      @NonNull ConstraintLayout tooltipExploreGps) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.bubble = bubble;
    this.dismiss = dismiss;
    this.text = text;
    this.title = title;
    this.tooltipExploreGps = tooltipExploreGps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating with false keeps root as the layout's top view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_tooltip_explore_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTooltipExploreGpsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id holding that view's ID. The exception therefore names
    // the first of arrow, body, bubble, dismiss, text and title that is absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bubble;
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.text;
      ConstraintLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast instead of looked up, so the root can never be reported missing; a root of another
      // type throws ClassCastException here.
      ConstraintLayout tooltipExploreGps = (ConstraintLayout) rootView;

      return new IncludeTooltipExploreGpsBinding((ConstraintLayout) rootView, arrow, body, bubble,
          dismiss, text, title, tooltipExploreGps);
    }
    // getResourceName yields the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
