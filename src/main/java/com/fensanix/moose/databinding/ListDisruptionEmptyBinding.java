/*
 * Binds the three views of the list_disruption_empty layout: an animation view, a text view and a
 * notice prompt view. inflate loads the layout and hands the root to bind. bind looks the three up
 * in order and throws, naming the first id it cannot find.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.moose.R;

public final class ListDisruptionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView emptyGraphic;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NoticePromptView notificationPromptContainer;

  private ListDisruptionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView emptyGraphic, @NonNull TextView emptyText,
      @NonNull NoticePromptView notificationPromptContainer) {
    this.rootView = rootView;
    this.emptyGraphic = emptyGraphic;
    this.emptyText = emptyText;
    this.notificationPromptContainer = notificationPromptContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDisruptionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDisruptionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added below only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_disruption_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDisruptionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view whose lookup returned
    // null; later views are not checked.
    missingId: {
      id = R.id.empty_graphic;
      LottieAnimationView emptyGraphic = ViewBindings.findChildViewById(rootView, id);
      if (emptyGraphic == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.notification_prompt_container;
      NoticePromptView notificationPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root.
      return new ListDisruptionEmptyBinding((ConstraintLayout) rootView, emptyGraphic, emptyText,
          notificationPromptContainer);
    }
    // Resolves the failing id to its resource name for the message, for example ending in
    // id/empty_text when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
