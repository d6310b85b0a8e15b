/*
 * Binds the list_favourite_timetable layout: a delete image, three text views, a LinearLayout
 * group and a LineTextView title, under a ConstraintLayout root. Both inflate overloads end in
 * bind. bind resolves the six children by id in a fixed order. The first null lookup aborts with
 * an exception naming that id, so a returned instance always has every field set.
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

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;

public final class ListFavouriteTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView lineDescription;

  @NonNull
  public final TextView lineDetail;

  /**
   * A container view, not a text view; its own children are not bound here and must be reached
   * through it.
   */
  @NonNull
  public final LinearLayout lineInformation;

  @NonNull
  public final TextView lineOperator;

  /**
   * Typed as LineTextView, so bind's lookup casts to that class, and another view class under
   * line_title fails with ClassCastException.
   */
  @NonNull
  public final LineTextView lineTitle;

  private ListFavouriteTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView lineDescription,
      @NonNull TextView lineDetail, @NonNull LinearLayout lineInformation,
      @NonNull TextView lineOperator, @NonNull LineTextView lineTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.lineDescription = lineDescription;
    this.lineDetail = lineDetail;
    this.lineInformation = lineInformation;
    this.lineOperator = lineOperator;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavouriteTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.list_favourite_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavouriteTimetableBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view.
    // Example: if line_information is absent, the first three lookups succeed and the exception
    // names line_information.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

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

      // The root cast requires a ConstraintLayout outer element.
      return new ListFavouriteTimetableBinding((ConstraintLayout) rootView, deleteButton,
          lineDescription, lineDetail, lineInformation, lineOperator, lineTitle);
    }
    // Converts the id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
