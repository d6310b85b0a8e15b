/*
 * Gives typed access to the activity_disruptions layout: its root ConstraintLayout plus nine
 * children, among them a swipe-to-refresh container, a RecyclerView, a progress bar, an error view
 * and a feedback prompt row. inflate turns the layout resource into a view tree, attaches it to a
 * parent only on request, and forwards it to bind. bind resolves each child ID in order and
 * constructs the binding only when all nine are present; otherwise it throws, naming the first
 * absent ID.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ActivityDisruptionsBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, narrowed to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout disruptionsFeedbackContainer;

  @NonNull
  public final ImageView disruptionsFeedbackIcon;

  @NonNull
  public final TextView disruptionsFeedbackPrompt;

  /**
   * Typed as View, so any view class may carry this ID in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Reachable only from bind, which passes it only views it has found.
   */
  private ActivityDisruptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout disruptionsFeedbackContainer,
      @NonNull ImageView disruptionsFeedbackIcon, @NonNull TextView disruptionsFeedbackPrompt,
      @NonNull View divider, @NonNull ErrorWallView errorView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout recyclerContainer,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.disruptionsFeedbackContainer = disruptionsFeedbackContainer;
    this.disruptionsFeedbackIcon = disruptionsFeedbackIcon;
    this.disruptionsFeedbackPrompt = disruptionsFeedbackPrompt;
    this.divider = divider;
    this.errorView = errorView;
    this.progress = progress;
    this.recycler = recycler;
    this.recyclerContainer = recyclerContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisruptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisruptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches (third argument false); a supplied parent only shapes the
    // root's layout params, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.activity_disruptions, parent, false);
    // Only valid with a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisruptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw, leaving
    // id set to the lookup that failed.
    missingId: {
      id = R.id.disruptions_feedback_container;
      ConstraintLayout disruptionsFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_icon;
      ImageView disruptionsFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.disruptions_feedback_prompt;
      TextView disruptionsFeedbackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsFeedbackPrompt == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      // Example: a layout lacking refresh_layout passes the first eight checks, leaves id as
      // R.id.refresh_layout, and ends in an exception whose message ends in id/refresh_layout.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDisruptionsBinding((ConstraintLayout) rootView, disruptionsFeedbackContainer,
          disruptionsFeedbackIcon, disruptionsFeedbackPrompt, divider, errorView, progress, recycler,
          recyclerContainer, refreshLayout);
    }
    // Converts the integer ID into a package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
