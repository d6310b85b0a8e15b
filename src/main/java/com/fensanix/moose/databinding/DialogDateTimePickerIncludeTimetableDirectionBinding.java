/*
 * Binds the layout dialog_date_time_picker_include_timetable_direction: a LinearLayout root
 * holding the direction_indicator image and the direction_label text. bind checks both views in
 * order, so a returned binding has each one, and the first absent one is the one reported.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class DialogDateTimePickerIncludeTimetableDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first; if it is missing, direction_label is never looked up.
   */
  @NonNull
  public final ImageView directionIndicator;

  @NonNull
  public final TextView directionLabel;

  /**
   * Receives only views already found, so neither reference is ever null.
   */
  private DialogDateTimePickerIncludeTimetableDirectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView directionIndicator, @NonNull TextView directionLabel) {
    this.rootView = rootView;
    this.directionIndicator = directionIndicator;
    this.directionLabel = directionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters, and the root stays detached until the optional
    // addView below.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_include_timetable_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickerIncludeTimetableDirectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, on a break, it names exactly the view that
      // failed.
      id = R.id.direction_indicator;
      ImageView directionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (directionIndicator == null) {
        break missingId;
      }

      // Reached only when direction_indicator was found, so a layout lacking both views reports
      // direction_indicator.
      id = R.id.direction_label;
      TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      // Both lookups passed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogDateTimePickerIncludeTimetableDirectionBinding((LinearLayout) rootView, directionIndicator, directionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
