/*
 * Binds the views of the activity_verification_locations layout to final, typed fields so callers
 * avoid repeated id lookups. inflate builds the layout and passes its root to bind, and bind can
 * also be called on a tree that was inflated elsewhere. bind either returns a holder whose
 * required views were all found, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;

public final class ActivityVerificationLocationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ScrollView listContainer;

  @NonNull
  public final LinearLayout locationsContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ActivityVerificationLocationsBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorWallView errorView, @NonNull ScrollView listContainer,
      @NonNull LinearLayout locationsContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.listContainer = listContainer;
    this.locationsContainer = locationsContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets matching layout parameters. Attaching
   * is done separately by addView, so bind always receives the layout's own root and not the
   * parent. A true attachToParent with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityVerificationLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verification_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationLocationsBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the first missing view.
    // Lookups run in field order: if both list_container and progress_bar are absent, the error
    // reports list_container.
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list_container;
      ScrollView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.locations_container;
      LinearLayout locationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationsContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type raises
      // ClassCastException here, and only after all four child lookups have succeeded.
      return new ActivityVerificationLocationsBinding((FrameLayout) rootView, errorView,
          listContainer, locationsContainer, progressBar);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
