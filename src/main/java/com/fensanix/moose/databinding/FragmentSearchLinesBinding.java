/*
 * Binds the fragment_search_lines layout, a FrameLayout root holding a TextView and a
 * RecyclerView, to a holder with both as public fields. Both inflate overloads end in bind. bind
 * checks empty_view before lines and constructs the binding only when both are present.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentSearchLinesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView lines;

  private FragmentSearchLinesBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView, @NonNull RecyclerView lines) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lines = lines;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the returned view as
    // the layout's own root. bind must receive that root to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_search_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLinesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when empty_view was found. If lines is missing, id now names lines and the
      // error reports it.
      id = R.id.lines;
      RecyclerView lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      // The FrameLayout cast requires rootView to be this layout's root, as produced by inflate.
      // Binding some other view throws ClassCastException.
      return new FragmentSearchLinesBinding((FrameLayout) rootView, emptyView, lines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
