/*
 * Binds the view_filter layout, which has two horizontally scrolling rows, a filter row and a
 * group row, each a LinearLayout inside a HorizontalScrollView. inflate adds the layout's views
 * directly into the given parent and binds the parent itself, so the parent acts as the root. bind
 * can also be called on any view whose subtree already holds these four IDs.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;

public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final HorizontalScrollView filterScrollContainer;

  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final HorizontalScrollView groupScrollContainer;

  private ViewFilterBinding(@NonNull View rootView, @NonNull LinearLayout filterContainer,
      @NonNull HorizontalScrollView filterScrollContainer, @NonNull LinearLayout groupContainer,
      @NonNull HorizontalScrollView groupScrollContainer) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filterScrollContainer = filterScrollContainer;
    this.groupContainer = groupContainer;
    this.groupScrollContainer = groupScrollContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, with the message parent, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so no separate root view is returned for binding; parent is bound
    // instead.
    inflater.inflate(R.layout.view_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      // Each scroll view and the layout inside it are looked up separately, so both must carry
      // their own ID.
      id = R.id.filter_scroll_container;
      HorizontalScrollView filterScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollContainer == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.group_scroll_container;
      HorizontalScrollView groupScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupScrollContainer == null) {
        break missingId;
      }

      // The four lookups have all succeeded by this point, and rootView is stored without a cast.
      return new ViewFilterBinding(rootView, filterContainer, filterScrollContainer, groupContainer,
          groupScrollContainer);
    }
    // id names whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
