/*
 * Binds the fragment_line_search_favourites layout to a holder for five child views: an error
 * wall, a notice prompt, a RecyclerView, a SwipeRefreshLayout and a MaterialCardView. The inflate
 * overloads produce the root view and delegate to bind. bind resolves the children by id in a
 * fixed order and only then calls the private constructor, so a created binding has every field
 * set. getRoot returns the same ConstraintLayout that bind was given.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.moose.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentLineSearchFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final NoticePromptView notificationPromptContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialCardView searchInputCard;

  private FragmentLineSearchFavouritesBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorWallView errorView, @NonNull NoticePromptView notificationPromptContainer, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialCardView searchInputCard) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.notificationPromptContainer = notificationPromptContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInputCard = searchInputCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineSearchFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineSearchFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens once, through addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_line_search_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineSearchFavouritesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // break missingId leaves this block with id still holding the lookup that failed. For example,
    // if refresh_layout is absent, the first three lookups pass, id is R.id.refresh_layout, and
    // search_input_card is never checked.
    missingId: {
      id = R.id.error_view;
      // The result is assigned to ErrorWallView without a check, so a view with this id but of
      // another type fails with ClassCastException rather than the missing-view error.
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.notification_prompt_container;
      NoticePromptView notificationPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_input_card;
      MaterialCardView searchInputCard = ViewBindings.findChildViewById(rootView, id);
      if (searchInputCard == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all children were found.
      return new FragmentLineSearchFavouritesBinding((ConstraintLayout) rootView, errorView, notificationPromptContainer, recyclerView, refreshLayout, searchInputCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
