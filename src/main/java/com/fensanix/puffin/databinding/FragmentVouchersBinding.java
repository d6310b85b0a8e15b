/*
 * Binds the views of the fragment_vouchers layout: a RecyclerView with its Group, an empty-state
 * ScrollView with graphic and title, an error view, a progress bar and a buy-gift button, all
 * under a ConstraintLayout root. bind looks up all eight IDs in a fixed order and stops at the
 * first that is not found, throwing a NullPointerException that names it; otherwise it passes
 * every reference to the private constructor. inflate ends in bind, so both entry paths share the
 * same checks.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyGift;

  /**
   * Container for the empty state, typed as a ScrollView, so bind requires the view with ID empty
   * to be one.
   */
  @NonNull
  public final ScrollView empty;

  @NonNull
  public final ImageView emptyGraphic;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ErrorWallView fatalError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A ConstraintLayout Group, which lets the visibility of the views it references be switched
   * together.
   */
  @NonNull
  public final Group recyclerGroup;

  private FragmentVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyGift, @NonNull ScrollView empty, @NonNull ImageView emptyGraphic,
      @NonNull TextView emptyTitle, @NonNull ErrorWallView fatalError,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull Group recyclerGroup) {
    this.rootView = rootView;
    this.buyGift = buyGift;
    this.empty = empty;
    this.emptyGraphic = emptyGraphic;
    this.emptyTitle = emptyTitle;
    this.fatalError = fatalError;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.recyclerGroup = recyclerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params; attaching happens through addView after
   * inflation, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVouchersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_gift;
      MaterialButton buyGift = ViewBindings.findChildViewById(rootView, id);
      if (buyGift == null) {
        break missingId;
      }

      id = R.id.empty;
      ScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_graphic;
      ImageView emptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphic == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.fatal_error;
      ErrorWallView fatalError = ViewBindings.findChildViewById(rootView, id);
      if (fatalError == null) {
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

      id = R.id.recycler_group;
      Group recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      return new FragmentVouchersBinding((ConstraintLayout) rootView, buyGift, empty, emptyGraphic,
          emptyTitle, fatalError, progressBar, recycler, recyclerGroup);
    }
    // id still holds the value of the failed lookup; for an absent recycler view the message ends
    // in ":id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
