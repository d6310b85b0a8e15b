/*
 * Binds the views of the include_stop_information layout, whose LinearLayout root is also exposed
 * as stopInformation. bind finds five children in order and throws a NullPointerException carrying
 * the resource name of the first one absent. Otherwise it returns a binding with every field set,
 * and both inflate overloads pass the inflated root to bind.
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

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;

public final class IncludeStopInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandCollapseLines;

  /**
   * LineListView is a custom view type, and the lookup result is cast to it. A different view
   * class under lines_container therefore fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LineListView linesContainer;

  @NonNull
  public final RelativeLayout linesServedContainer;

  @NonNull
  public final TextView stopAdditional;

  @NonNull
  public final TextView stopCommonName;

  /**
   * Same object as the root; bind takes it by cast, not by ID.
   */
  @NonNull
  public final LinearLayout stopInformation;

  private IncludeStopInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandCollapseLines, @NonNull LineListView linesContainer,
      @NonNull RelativeLayout linesServedContainer, @NonNull TextView stopAdditional,
      @NonNull TextView stopCommonName, @NonNull LinearLayout stopInformation) {
    this.rootView = rootView;
    this.expandCollapseLines = expandCollapseLines;
    this.linesContainer = linesContainer;
    this.linesServedContainer = linesServedContainer;
    this.stopAdditional = stopAdditional;
    this.stopCommonName = stopCommonName;
    this.stopInformation = stopInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStopInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStopInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so root stays the layout's top view.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_stop_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStopInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Breaking out leaves id on the lookup that failed. For example, if stop_additional and
    // stop_common_name are both absent, stop_additional is tried first and is the one named.
    missingId: {
      id = R.id.expand_collapse_lines;
      ImageView expandCollapseLines = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLines == null) {
        break missingId;
      }

      id = R.id.lines_container;
      LineListView linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      RelativeLayout linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      id = R.id.stop_additional;
      TextView stopAdditional = ViewBindings.findChildViewById(rootView, id);
      if (stopAdditional == null) {
        break missingId;
      }

      id = R.id.stop_common_name;
      TextView stopCommonName = ViewBindings.findChildViewById(rootView, id);
      if (stopCommonName == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so a root that is not a LinearLayout throws
      // ClassCastException here, after all five child lookups have passed.
      LinearLayout stopInformation = (LinearLayout) rootView;

      return new IncludeStopInformationBinding((LinearLayout) rootView, expandCollapseLines,
          linesContainer, linesServedContainer, stopAdditional, stopCommonName, stopInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
