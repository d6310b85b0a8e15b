/*
 * Binds the activity_permits layout to typed fields for its error view, loading indicator,
 * noPermitsPrompt text and permits list. inflate creates the layout detached, adds it to a parent
 * on request and calls bind. bind resolves the four children in field order and throws a
 * NullPointerException with the resource name of the first missing one. The root must be a
 * RelativeLayout, which getRoot returns.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class ActivityPermitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView noPermitsPrompt;

  @NonNull
  public final RecyclerView permits;

  private ActivityPermitsBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorWallView errorView, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView noPermitsPrompt, @NonNull RecyclerView permits) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.noPermitsPrompt = noPermitsPrompt;
    this.permits = permits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from the parent but
    // leaves adding it to the step below.
    View root = inflater.inflate(R.layout.activity_permits, parent, false);
    // addView is called on parent, so parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermitsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the child it was seeking; only a complete
    // set of children reaches the return.
    missingId: {
      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.no_permits_prompt;
      TextView noPermitsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noPermitsPrompt == null) {
        break missingId;
      }

      id = R.id.permits;
      RecyclerView permits = ViewBindings.findChildViewById(rootView, id);
      if (permits == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, after all four children were found.
      return new ActivityPermitsBinding((RelativeLayout) rootView, errorView, loadingIndicator,
          noPermitsPrompt, permits);
    }
    // Reached only through a break; getResourceName turns the saved id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
