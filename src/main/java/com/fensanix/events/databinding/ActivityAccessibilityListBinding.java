package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

/**
 * The activity_accessibility_list layout: a scroller holding the list container, whose first child
 * is the header title and whose later rows are the attraction's accessibility entries.
 */
public final class ActivityAccessibilityListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final LinearLayout accessibilityListContainer;

  @NonNull
  public final TextView headerTitle;

  private ActivityAccessibilityListBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scroller, @NonNull LinearLayout accessibilityListContainer,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.accessibilityListContainer = accessibilityListContainer;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessibilityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessibilityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_accessibility_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessibilityListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      NestedScrollView scroller = (NestedScrollView) rootView;

      id = R.id.accessibility_list_container;
      LinearLayout accessibilityListContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityListContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ActivityAccessibilityListBinding((NestedScrollView) rootView,
          scroller, accessibilityListContainer, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
