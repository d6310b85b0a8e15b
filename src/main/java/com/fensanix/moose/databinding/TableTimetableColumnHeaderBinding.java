/*
 * Wraps a timetable column header layout whose only bound view is its FrameLayout root. inflate
 * parses the layout, optionally attaches it, and passes it to bind, which only checks for null and
 * casts because there are no child views to resolve.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class TableTimetableColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TableTimetableColumnHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableTimetableColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableTimetableColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_timetable_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableTimetableColumnHeaderBinding bind(@NonNull View rootView) {
    // Guards a null root with a NullPointerException whose message is the parameter name; no child
    // lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a FrameLayout root; another view type throws ClassCastException.
    return new TableTimetableColumnHeaderBinding((FrameLayout) rootView);
  }
}
