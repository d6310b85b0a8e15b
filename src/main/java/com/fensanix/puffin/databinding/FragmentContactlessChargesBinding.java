/*
 * Binds the fragment_contactless_charges layout to final typed fields: a refreshable recycler
 * list, a progress bar, an error wall and an empty-state area with its own animation, title, text
 * and included header. inflate builds the tree and hands its root to bind. bind looks up each
 * required child in field order and wraps the included header in a nested
 * ListJourneyChargesHeaderBinding. It then either returns the complete holder or throws a
 * NullPointerException naming the first id it failed to find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class FragmentContactlessChargesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout, not a view. The header's own views are reached through it,
   * and its root is the view found under the id empty_card_header.
   */
  @NonNull
  public final ListJourneyChargesHeaderBinding emptyCardHeader;

  @NonNull
  public final LottieAnimationView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyScroll;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so only bind creates instances, after all ten children have been found.
   */
  private FragmentContactlessChargesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListJourneyChargesHeaderBinding emptyCardHeader,
      @NonNull LottieAnimationView emptyIcon, @NonNull ConstraintLayout emptyScroll,
      @NonNull TextView emptyText, @NonNull TextView emptyTitle,
      @NonNull NestedScrollView emptyView, @NonNull ErrorWallView errorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyCardHeader = emptyCardHeader;
    this.emptyIcon = emptyIcon;
    this.emptyScroll = emptyScroll;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent contributes layout parameters only. Attachment happens afterwards through addView,
   * which requires a non-null parent when attachToParent is true. The detached-or-attached root is
   * then bound.
   */
  @NonNull
  public static FragmentContactlessChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contactless_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessChargesBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. On a break it identifies the first absent view: for
    // example, with empty_icon and recycler both missing, the message names empty_icon, because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.empty_card_header;
      // Found as a plain View so the nested binding can be built from it. The id checked here is
      // the one on the include itself.
      View emptyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardHeader == null) {
        break missingId;
      }
      // The nested binding is built right away, before empty_icon and the later ids are checked.
      // It is therefore created only when the header view exists.
      ListJourneyChargesHeaderBinding binding_emptyCardHeader = ListJourneyChargesHeaderBinding.bind(emptyCardHeader);

      id = R.id.empty_icon;
      LottieAnimationView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_scroll;
      ConstraintLayout emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or a ClassCastException is thrown. The header is passed
      // as its binding object, not as the raw view found above.
      return new FragmentContactlessChargesBinding((ConstraintLayout) rootView,
          binding_emptyCardHeader, emptyIcon, emptyScroll, emptyText, emptyTitle, emptyView,
          errorView, progressBar, recycler, refreshLayout);
    }
    // Only a break reaches this line. The int id is turned into a package:id/entry name so the
    // message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
