/*
 * Binds the events tab's FrameLayout root to the events list, empty text, error wall, spinner and
 * refresh container. The inflate methods build the layout and hand its root to bind, which looks
 * each id up in a fixed order and throws on the first one missing. Apart from the list itself,
 * these ids are the same constants the attractions tab uses, so the two tabs' state views are
 * looked up the same way.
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
 * The fragment_whats_on_events layout: the events list in a pull-to-refresh container, with the
 * empty text, error wall and spinner over it.
 */
public final class FragmentWhatsOnEventsBinding implements ViewBinding {
  /**
   * Assigned in bind by casting the given view; callers get it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * Reached only from bind, so each field holds a view that was found under the root.
   */
  private FragmentWhatsOnEventsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull ErrorWallView errorView, @NonNull RecyclerView events,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.events = events;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
  }

  /**
   * Returns FrameLayout rather than View, so no cast is needed.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, and the root goes in as its last child.
   */
  @NonNull
  public static FragmentWhatsOnEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_whats_on_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast after the lookups throws ClassCastException.
   */
  @NonNull
  public static FragmentWhatsOnEventsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Checked first, so if empty_view and events are both absent, the exception names
      // empty_view.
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

      id = R.id.events;
      // A child with this id that is not a RecyclerView fails with ClassCastException on
      // assignment.
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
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

      return new FragmentWhatsOnEventsBinding((FrameLayout) rootView,
          emptyView, errorView, events, progressBar, refreshContainer);
    }
    // id holds the id whose lookup returned null, given to getResourceName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
