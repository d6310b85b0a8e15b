/*
 * Binds the fragment_list_verification layout, whose root is a SwipeRefreshLayout, to typed fields
 * for its empty text, error wall, list container, progress bar and scroll container. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * throws, naming the first one that is missing. The refreshLayout field and getRoot return the
 * same object, because the root itself plays that role.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class FragmentListVerificationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  private FragmentListVerificationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView empty, @NonNull ErrorWallView errorView,
      @NonNull LinearLayout listContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorView = errorView;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root, with parent used only for layout
    // params; attaching happens just below when asked, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.fragment_list_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the exception can name it.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root cannot be found by lookup and
      // is cast instead. The cast assumes the layout root is a SwipeRefreshLayout, and it leaves
      // id unchanged, so it can never be the view reported as missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new FragmentListVerificationBinding((SwipeRefreshLayout) rootView, empty, errorView,
          listContainer, progressBar, refreshLayout, scrollContainer);
    }
    // id still holds the lookup that returned null, and getResourceName gives a name such as
    // com.fensanix.puffin:id/scroll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
