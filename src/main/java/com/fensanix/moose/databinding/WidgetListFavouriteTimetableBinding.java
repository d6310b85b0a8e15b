/*
 * Holds typed references to the root RelativeLayout and four child views of the
 * favourite-timetable layout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up line_description, line_information, line_operator and line_title in that order and
 * returns a binding only when all are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;

/**
 * A view binding for the layout widget_list_favourite_timetable.xml.
 */
public final class WidgetListFavouriteTimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineDescription;

  @NonNull
  public final LinearLayout lineInformation;

  @NonNull
  public final TextView lineOperator;

  @NonNull
  public final LineTextView lineTitle;

  /**
   * Private, so instances exist only through bind, with all four views found non-null.
   */
  private WidgetListFavouriteTimetableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lineDescription, @NonNull LinearLayout lineInformation,
      @NonNull TextView lineOperator, @NonNull LineTextView lineTitle) {
    this.rootView = rootView;
    this.lineDescription = lineDescription;
    this.lineInformation = lineInformation;
    this.lineOperator = lineOperator;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_list_favourite_timetable, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Inflation passed false, so the
      // view is added here only on request.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListFavouriteTimetableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id on that
    // view. A missing line_operator is reported even if line_title is missing as well.
    missingId: {
      id = R.id.line_description;
      TextView lineDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.line_information;
      LinearLayout lineInformation = ViewBindings.findChildViewById(rootView, id);
      if (lineInformation == null) {
        break missingId;
      }

      id = R.id.line_operator;
      TextView lineOperator = ViewBindings.findChildViewById(rootView, id);
      if (lineOperator == null) {
        break missingId;
      }

      id = R.id.line_title;
      LineTextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new WidgetListFavouriteTimetableBinding((RelativeLayout) rootView, lineDescription,
          lineInformation, lineOperator, lineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
