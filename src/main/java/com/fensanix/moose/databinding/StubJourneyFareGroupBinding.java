/*
 * Inflates or wraps the stub_journey_fare_group layout, whose root is a LinearLayout. It keeps
 * typed references to a collapse/expand image, a header ConstraintLayout with its header text, a
 * fare text, an ExpandableLayout and a LinearLayout container. Both inflate overloads pass the
 * root to bind. bind finds the six children in a fixed order and builds the binding only if all
 * are present. A missing child throws with its resource name.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.github.chuross.library.ExpandableLayout;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class StubJourneyFareGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseExpand;

  @NonNull
  public final LinearLayout expanderContainer;

  @NonNull
  public final ExpandableLayout expanderLayout;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final ConstraintLayout groupHeader;

  @NonNull
  public final TextView headerText;

  /**
   * Private, so instances come only from bind with every child located.
   */
  private StubJourneyFareGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView collapseExpand, @NonNull LinearLayout expanderContainer, @NonNull ExpandableLayout expanderLayout, @NonNull TextView fareText, @NonNull ConstraintLayout groupHeader, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.collapseExpand = collapseExpand;
    this.expanderContainer = expanderContainer;
    this.expanderLayout = expanderLayout;
    this.fareText = fareText;
    this.groupHeader = groupHeader;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubJourneyFareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubJourneyFareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params alone. When attachToParent is true, the manual addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_journey_fare_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubJourneyFareGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and sends control to the throw. id
    // still holds the id that failed.
    missingId: {
      id = R.id.collapse_expand;
      ImageView collapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (collapseExpand == null) {
        break missingId;
      }

      id = R.id.expander_container;
      LinearLayout expanderContainer = ViewBindings.findChildViewById(rootView, id);
      if (expanderContainer == null) {
        break missingId;
      }

      // The ExpandableLayout comes from the chuross library and is looked up like any other view.
      // If collapse_expand and expander_container are found but this is not, expander_layout is
      // reported.
      id = R.id.expander_layout;
      ExpandableLayout expanderLayout = ViewBindings.findChildViewById(rootView, id);
      if (expanderLayout == null) {
        break missingId;
      }

      id = R.id.fare_text;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      // groupHeader is typed as a ConstraintLayout, so the view found under this id is used
      // through that type.
      id = R.id.group_header;
      ConstraintLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new StubJourneyFareGroupBinding((LinearLayout) rootView, collapseExpand, expanderContainer, expanderLayout, fareText, groupHeader, headerText);
    }
    // The failing id is turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
