/*
 * Holds the data text, a plain overlay view and a restriction image for a timetable table cell
 * whose root is a FrameLayout. inflate parses the cell layout and delegates to bind, which finds
 * cell_data, overlay and restriction_icon in that order and calls the private constructor only
 * when all three exist. The first absent child is reported by resource name through a
 * NullPointerException.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class TableTimetableCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cellData;

  /**
   * Held as a plain View, so any view class with the overlay ID satisfies bind.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView restrictionIcon;

  private TableTimetableCellBinding(@NonNull FrameLayout rootView, @NonNull TextView cellData, @NonNull View overlay, @NonNull ImageView restrictionIcon) {
    this.rootView = rootView;
    this.cellData = cellData;
    this.overlay = overlay;
    this.restrictionIcon = restrictionIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableTimetableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_timetable_cell, parent, false);
    // With attachToParent true, parent must be non-null; the cell root is appended to it after
    // inflation, and the binding for the cell is still returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableTimetableCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cell_data;
      TextView cellData = ViewBindings.findChildViewById(rootView, id);
      if (cellData == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // restriction_icon is checked last, so an absence here means cell_data and overlay were
      // already found.
      id = R.id.restriction_icon;
      ImageView restrictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (restrictionIcon == null) {
        break missingId;
      }

      return new TableTimetableCellBinding((FrameLayout) rootView, cellData, overlay, restrictionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
