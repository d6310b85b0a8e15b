/*
 * Holds typed references to the views of the activity_base layout: the CoordinatorLayout root plus
 * its app bar, toolbar, tab layout, content frame and bottom sheet. Both inflate overloads inflate
 * the layout, optionally add it to a parent, then pass the root to bind. bind looks up each
 * required child by id and builds the binding only when all five are found. The fields are final
 * and set once in the private constructor, so one binding always refers to the views of a single
 * inflated root.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ActivityBaseBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;

  public final FrameLayout bottomSheet;

  public final FrameLayout contentFrame;

  public final Toolbar defaultToolbar;

  public final TabLayout tabLayout;

  private ActivityBaseBinding(CoordinatorLayout rootView,
      AppBarLayout appbarLayout,
      FrameLayout bottomSheet,
      FrameLayout contentFrame,
      Toolbar defaultToolbar,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomSheet = bottomSheet;
    this.contentFrame = contentFrame;
    this.defaultToolbar = defaultToolbar;
    this.tabLayout = tabLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout type, so callers need no
   * cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so the returned view is the layout's own root and not the
    // parent; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // Lookups run in field order and the block is left at the first null, so if two views are
    // missing only the earlier one, say the app bar before the toolbar, is reported.
    missingId: {
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id = R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id = R.id.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id = R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      Toolbar defaultToolbar = ViewBindings.findChildViewById(rootView, id = R.id.default_toolbar);
      if (defaultToolbar == null) {
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id = R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type throws
      // ClassCastException.
      return new ActivityBaseBinding((CoordinatorLayout) rootView, appbarLayout, bottomSheet, contentFrame, defaultToolbar, tabLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing content frame is
    // reported with a name ending in id/content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
