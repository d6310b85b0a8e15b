/*
 * Gives the rewards screen typed handles on its empty text, error wall, spinner, pull-to-refresh
 * container and list. inflate loads activity_whats_on_rewards unattached, adds it to parent only
 * when asked, and passes the root to bind. bind looks up the five ids below the root in a fixed
 * order. It returns a binding only when every field can be set, and otherwise throws, naming the
 * first id it could not find. getRoot returns the FrameLayout root that the screen shows.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.events.R;

/**
 * The activity_whats_on_rewards layout: the rewards list in a pull-to-refresh container, with the
 * empty text, error wall and spinner over it.
 */
public final class ActivityWhatsOnRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final RecyclerView rewards;

  /**
   * Private, so instances come only from bind, which has already checked that none of the five
   * views is null.
   */
  private ActivityWhatsOnRewardsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull ErrorWallView errorView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull RecyclerView rewards) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
    this.rewards = rewards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root's own
   * layout_ attributes are dropped until it is added somewhere.
   */
  @NonNull
  public static ActivityWhatsOnRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsOnRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_whats_on_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsOnRewardsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    // Lookups run in the order empty_view, error_view, progress_bar, refresh_container, rewards.
    // For example, if progress_bar is absent, id holds R.id.progress_bar when the block is left,
    // and the two later views are never looked up.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.rewards;
      // findChildViewById searches the views under rootView rather than only its direct children,
      // so the list is found even when it sits inside refreshContainer.
      RecyclerView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException here.
      return new ActivityWhatsOnRewardsBinding((FrameLayout) rootView,
          emptyView, errorView, progressBar, refreshContainer, rewards);
    }
    // The message carries the full resource name of the missing id, for example the package, the
    // id type and the entry name for progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
