/*
 * Binds the activity_tickets layout, whose root is a SwipeRefreshLayout, to fields for an error
 * view, a fragment holder and a progress bar. inflate builds the root detached, adds it to a
 * parent when asked and hands it to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing ID. The refreshLayout field is the root itself,
 * not a child.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same instance as rootView; bind sets it from the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityTicketsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ErrorWallView errorView, @NonNull FragmentContainerView fragmentHolder,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fragmentHolder = fragmentHolder;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The last lookup; once it passes, all three required children are present.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast without a lookup; a root of another type throws ClassCastException here rather than
      // the missing-ID error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new ActivityTicketsBinding((SwipeRefreshLayout) rootView, errorView, fragmentHolder,
          progress, refreshLayout);
    }
    // id still holds the ID of the failed lookup when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
