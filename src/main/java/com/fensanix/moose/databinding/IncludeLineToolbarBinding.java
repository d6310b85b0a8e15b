/*
 * Binds the views of the include_line_toolbar layout, whose ConstraintLayout root is also exposed
 * as timetableToolbar. bind looks up six children in a fixed order and throws on the first one it
 * cannot find; otherwise it builds the binding. The inflate overloads inflate the layout and pass
 * its root to bind, and every field is final and set once by the private constructor.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class IncludeLineToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * A ConstraintLayout Barrier helper rather than a visible widget; bind still requires it to be
   * present under its ID.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final ImageView timetableFavourite;

  @NonNull
  public final TextView timetableLineTitle;

  @NonNull
  public final ImageView timetableLogo;

  /**
   * Refers to the same object as the root, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout timetableToolbar;

  @NonNull
  public final ImageView timetableToolbarBack;

  private IncludeLineToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull Barrier iconBarrier, @NonNull ImageView pdfIcon,
      @NonNull ImageView timetableFavourite, @NonNull TextView timetableLineTitle,
      @NonNull ImageView timetableLogo, @NonNull ConstraintLayout timetableToolbar,
      @NonNull ImageView timetableToolbarBack) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.iconBarrier = iconBarrier;
    this.pdfIcon = pdfIcon;
    this.timetableFavourite = timetableFavourite;
    this.timetableLineTitle = timetableLineTitle;
    this.timetableLogo = timetableLogo;
    this.timetableToolbar = timetableToolbar;
    this.timetableToolbarBack = timetableToolbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating with false keeps root as the layout's own top view for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_line_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLineToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, and that ID
    // is then named in the exception.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.icon_barrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.pdf_icon;
      ImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.timetable_favourite;
      ImageView timetableFavourite = ViewBindings.findChildViewById(rootView, id);
      if (timetableFavourite == null) {
        break missingId;
      }

      id = R.id.timetable_line_title;
      TextView timetableLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (timetableLineTitle == null) {
        break missingId;
      }

      id = R.id.timetable_logo;
      ImageView timetableLogo = ViewBindings.findChildViewById(rootView, id);
      if (timetableLogo == null) {
        break missingId;
      }

      // The toolbar is taken from the root itself by cast rather than found by ID, so it can never
      // be reported missing. A root that is not a ConstraintLayout throws ClassCastException here,
      // before timetable_toolbar_back is checked.
      ConstraintLayout timetableToolbar = (ConstraintLayout) rootView;

      id = R.id.timetable_toolbar_back;
      ImageView timetableToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (timetableToolbarBack == null) {
        break missingId;
      }

      return new IncludeLineToolbarBinding((ConstraintLayout) rootView, alertIcon, iconBarrier,
          pdfIcon, timetableFavourite, timetableLineTitle, timetableLogo, timetableToolbar,
          timetableToolbarBack);
    }
    // The resource name, in package:id/entry form, goes into the message of a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
