/*
 * Binds the fragment_list_topups layout to final typed fields: a recycler list, an empty-state
 * text, an error wall, a progress bar and a separate overlay frame. inflate creates the tree and
 * passes its root to bind, which checks each required id in field order. bind returns the holder
 * only when all five children exist, and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class FragmentListTopupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain TextView for the empty state. bind fails with ClassCastException if the view with
   * empty_view is some other kind.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  /**
   * A FrameLayout distinct from the progress bar below. bind requires both the overlay_progress
   * and progress ids.
   */
  @NonNull
  public final FrameLayout overlayProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, once every argument has been found.
   */
  private FragmentListTopupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull ErrorWallView errorView,
      @NonNull FrameLayout overlayProgress, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.overlayProgress = overlayProgress;
    this.progress = progress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. addView attaches the root
   * afterwards when requested, and a null parent then throws a NullPointerException. bind receives
   * the inflated root.
   */
  @NonNull
  public static FragmentListTopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_topups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTopupsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. After a break it names the first missing view: for example, a
    // layout lacking overlay_progress and recycler reports overlay_progress.
    int id;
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

      id = R.id.overlay_progress;
      FrameLayout overlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (overlayProgress == null) {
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

      // The root must be a ConstraintLayout, or this cast throws after all five lookups have
      // succeeded.
      return new FragmentListTopupsBinding((ConstraintLayout) rootView, emptyView, errorView,
          overlayProgress, progress, recycler);
    }
    // Only a break gets here. getResourceName converts the int id into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
