/*
 * Wraps the list_line layout so that seven of its views are reachable as typed fields, using the
 * same inflate-then-bind path in which bind checks each child id and throws on the first one
 * missing. The informationContainer field is never looked up: bind treats the root view itself as
 * that container, so it and getRoot() refer to the same object.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;

public final class ListLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout informationContainer;

  @NonNull
  public final TextView lineDescription;

  @NonNull
  public final TextView lineDetail;

  @NonNull
  public final LinearLayout lineInformation;

  @NonNull
  public final TextView lineOperator;

  /**
   * The view found under line_title must be a LineTextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LineTextView lineTitle;

  @NonNull
  public final LinearLayout statusContainer;

  private ListLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout informationContainer, @NonNull TextView lineDescription,
      @NonNull TextView lineDetail, @NonNull LinearLayout lineInformation,
      @NonNull TextView lineOperator, @NonNull LineTextView lineTitle,
      @NonNull LinearLayout statusContainer) {
    this.rootView = rootView;
    this.informationContainer = informationContainer;
    this.lineDescription = lineDescription;
    this.lineDetail = lineDetail;
    this.lineInformation = lineInformation;
    this.lineOperator = lineOperator;
    this.lineTitle = lineTitle;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is returned and bound;
    // attaching, when requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as informationContainer, so no lookup or null check is made for it;
      // a root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout informationContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the missing view; for
      // example it is R.id.line_detail if that view is absent while line_description exists.
      id = R.id.line_description;
      TextView lineDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.line_detail;
      TextView lineDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineDetail == null) {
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

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      return new ListLineBinding((ConstraintLayout) rootView, informationContainer, lineDescription,
          lineDetail, lineInformation, lineOperator, lineTitle, statusContainer);
    }
    // Reached only by break; turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
