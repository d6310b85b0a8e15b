/*
 * Binds the attractions tab's FrameLayout root to the attractions grid, the category filter row,
 * the empty text, the error wall, the spinner and the refresh container. inflate builds the layout
 * and passes its root to bind. bind looks up all six ids in turn and throws, naming the first
 * missing one, before any instance exists. The error_view, progress_bar, empty_view and
 * refresh_container ids are the same constants the events tab binding looks up.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
 * The fragment_whats_on_attractions layout: the category filter row and the attractions grid in a
 * pull-to-refresh container, with the empty text, error wall and spinner over them.
 */
public final class FragmentWhatsOnAttractionsBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind assigns it by cast, not by lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A RecyclerView and not a grid-specific class, so the grid arrangement is left to whatever
   * layout manager a caller sets.
   */
  @NonNull
  public final RecyclerView attractions;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * Only bind calls this, after all six views were found, so no field is ever null.
   */
  private FragmentWhatsOnAttractionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView attractions, @NonNull LinearLayout categoriesContainer,
      @NonNull TextView emptyView, @NonNull ErrorWallView errorView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.attractions = attractions;
    this.categoriesContainer = categoriesContainer;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.refreshContainer = refreshContainer;
  }

  /**
   * Covariant override: returns FrameLayout where ViewBinding.getRoot returns View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from the XML until it is added to a
   * container.
   */
  @NonNull
  public static FragmentWhatsOnAttractionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the fragment's container with attachToParent false gives the root matching layout
   * params without adding it.
   */
  @NonNull
  public static FragmentWhatsOnAttractionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_whats_on_attractions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided its root is a FrameLayout and all six ids
   * are present beneath it.
   */
  @NonNull
  public static FragmentWhatsOnAttractionsBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Lookups run in field order; with both attractions and empty_view missing, the message
      // names attractions.
      id = R.id.attractions;
      RecyclerView attractions = ViewBindings.findChildViewById(rootView, id);
      if (attractions == null) {
        break missingId;
      }

      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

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
      // A view with this id that is not a SwipeRefreshLayout fails with ClassCastException here
      // rather than breaking out.
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      return new FragmentWhatsOnAttractionsBinding((FrameLayout) rootView,
          attractions, categoriesContainer, emptyView, errorView, progressBar, refreshContainer);
    }
    // Reached only through a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
