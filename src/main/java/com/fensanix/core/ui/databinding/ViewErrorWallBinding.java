/*
 * Binds the view_error_wall layout: an error graphic, a progress bar, a retry button and a title
 * text inside a ConstraintLayout root. Inflation through either overload ends in bind. bind looks
 * up the four views in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that ID's resource name. Every field in a returned instance therefore
 * refers to a view present in the tree.
 */
package com.fensanix.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.R;
import com.google.android.material.button.MaterialButton;

public final class ViewErrorWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorGraphic;

  @NonNull
  public final ProgressBar errorProgress;

  @NonNull
  public final MaterialButton errorRetry;

  @NonNull
  public final TextView errorTitle;

  private ViewErrorWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorGraphic, @NonNull ProgressBar errorProgress,
      @NonNull MaterialButton errorRetry, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorGraphic = errorGraphic;
    this.errorProgress = errorProgress;
    this.errorRetry = errorRetry;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error_wall, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorWallBinding bind(@NonNull View rootView) {
    // Example: a tree with error_graphic and error_progress but no error_retry leaves the block at
    // the third check with id equal to R.id.error_retry, which the message reports; error_title is
    // never looked up.
    int id;
    missingId: {
      id = R.id.error_graphic;
      ImageView errorGraphic = ViewBindings.findChildViewById(rootView, id);
      if (errorGraphic == null) {
        break missingId;
      }

      id = R.id.error_progress;
      ProgressBar errorProgress = ViewBindings.findChildViewById(rootView, id);
      if (errorProgress == null) {
        break missingId;
      }

      id = R.id.error_retry;
      MaterialButton errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ConstraintLayout.
      return new ViewErrorWallBinding((ConstraintLayout) rootView, errorGraphic, errorProgress,
          errorRetry, errorTitle);
    }
    // Resolves the failing ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
