/*
 * Binds the translation screen's FrameLayout root to its five child views: the body text, its
 * content container, the scroller, the spinner and the error wall. inflate builds the tree from
 * the layout and hands the root to bind, which looks each id up and throws on the first one that
 * is missing. Callers then switch between loading, error and content through these fields.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.events.R;

/**
 * The activity_whatson_translation layout: the translated body inside its scroller, with the
 * loading spinner and the error wall over it.
 */
public final class ActivityWhatsonTranslationBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind; only getRoot exposes it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scroller;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private ActivityWhatsonTranslationBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull LinearLayout content, @NonNull ErrorWallView errorView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.body = body;
    this.content = content;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.scroller = scroller;
  }

  /**
   * Returns the FrameLayout type itself, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityWhatsonTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsonTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_whatson_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; a different root class passes the lookups and then fails with
   * ClassCastException at the cast.
   */
  @NonNull
  public static ActivityWhatsonTranslationBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Checked first, so if body and content are both absent the exception names body.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Same id constant the detail layout's scroller uses, since id constants are shared across
      // layouts.
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      return new ActivityWhatsonTranslationBinding((FrameLayout) rootView,
          body, content, errorView, progressBar, scroller);
    }
    // id holds the one that failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
