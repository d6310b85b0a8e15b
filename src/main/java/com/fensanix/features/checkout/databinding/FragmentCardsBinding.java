/*
 * Binds the fragment_cards layout. It covers the root ConstraintLayout, reused as contentView, and
 * five children: an empty-state title and container, an error wall, a progress bar and a
 * RecyclerView. inflate creates the tree and calls bind. bind looks up the children in a fixed
 * order and returns the binding only if all five exist. The first lookup that returns null stops
 * the search and is reported by name in a NullPointerException.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.features.checkout.R;

public final class FragmentCardsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a separate child.
   */
  public final ConstraintLayout contentView;

  public final TextView emptyTitle;

  public final ConstraintLayout emptyView;

  public final ErrorWallView errorView;

  public final ProgressBar progressBar;

  public final RecyclerView recycler;

  private FragmentCardsBinding(ConstraintLayout rootView,
      ConstraintLayout contentView, TextView emptyTitle,
      ConstraintLayout emptyView, ErrorWallView errorView,
      ProgressBar progressBar, RecyclerView recycler) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Created unattached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCardsBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run in the order empty_title, empty_view, error_view, progress_bar, recycler. For
    // example, if error_view is absent, id equals R.id.error_view when the block breaks, the
    // message names error_view, and progress_bar and recycler are never searched.
    missingId: {
      // The root is taken as contentView without a lookup. This cast fails with ClassCastException
      // if the top view is not a ConstraintLayout, before any child is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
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

      // The last check. Passing it means all five children were found.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast again for rootView, which is the same object as contentView.
      return new FragmentCardsBinding((ConstraintLayout) rootView, contentView, emptyTitle,
          emptyView, errorView, progressBar, recycler);
    }
    // id holds the failing lookup's id, and its resource name in the form package:id/name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
