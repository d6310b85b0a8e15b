/*
 * Gives a timetable row header, rooted in a FrameLayout, typed references to its favourite image,
 * overlay view and header text. The inflate overloads load the layout and delegate to bind, which
 * resolves favourite, overlay and row_header in that order and builds the binding only once all
 * three are found. A missing child ends bind with a NullPointerException naming its resource.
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
public final class TableTimetableRowHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView favourite;

  /**
   * Held as a plain View, so bind accepts any view class carrying the overlay ID.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView rowHeader;

  private TableTimetableRowHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView favourite, @NonNull View overlay, @NonNull TextView rowHeader) {
    this.rootView = rootView;
    this.favourite = favourite;
    this.overlay = overlay;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableTimetableRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableTimetableRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_timetable_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableTimetableRowHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.row_header;
      TextView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      return new TableTimetableRowHeaderBinding((FrameLayout) rootView, favourite, overlay, rowHeader);
    }
    // For instance, if favourite is found but overlay is not, id is R.id.overlay and row_header is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
