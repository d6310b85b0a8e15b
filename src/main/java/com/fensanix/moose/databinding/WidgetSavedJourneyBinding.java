/*
 * Holds typed references to the saved-journey layout: its root RelativeLayout, five child views
 * found by id, and widgetBackground. Both inflate overloads build the tree and pass it to bind.
 * bind checks the five children in order and builds the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding for the layout widget_saved_journey.xml.
 */
public final class WidgetSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView toName;

  @NonNull
  public final TextView toTitle;

  /**
   * Points at the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  /**
   * Private, so instances come only from bind.
   */
  private WidgetSavedJourneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBackground, @NonNull LinearLayout contentLayout,
      @NonNull TextView fromName, @NonNull TextView toName, @NonNull TextView toTitle,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.fromName = fromName;
    this.toName = toName;
    this.toTitle = toTitle;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent can still supply layout params. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSavedJourneyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Setting id before each lookup means a break leaves id on the first null result. With both
    // from_name and to_title absent, only from_name is reported.
    missingId: {
      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.from_name;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.to_name;
      TextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.id.to_title;
      TextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      // Cast rather than found by id, so this step cannot break out. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      return new WidgetSavedJourneyBinding((RelativeLayout) rootView, contentBackground,
          contentLayout, fromName, toName, toTitle, widgetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
