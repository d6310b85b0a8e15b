/*
 * Gives typed access to the progress bar, terms text and its scroll container of activity_terms
 * under a FrameLayout root. inflate hands the inflated root to bind, which checks progress,
 * terms_text and terms_text_container in that order and throws, naming the first one absent.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;

/**
 * Binding for activity_terms; all public fields are non-null after a successful bind.
 */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final ScrollView termsTextContainer;

  /**
   * Private: only bind creates instances, after all three lookups succeed.
   */
  private ActivityTermsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull TextView termsText, @NonNull ScrollView termsTextContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.termsText = termsText;
    this.termsTextContainer = termsTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws with the root attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is set before each lookup so the message after a break names the missing view.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.terms_text_container;
      ScrollView termsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsTextContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityTermsBinding((FrameLayout) rootView, progress, termsText,
          termsTextContainer);
    }
    // The name comes in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
