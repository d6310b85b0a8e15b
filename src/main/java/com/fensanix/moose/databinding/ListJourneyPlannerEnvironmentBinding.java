/*
 * Wraps an inflated list_journey_planner_environment layout, exposing a Lottie animation view and
 * a text view under a ConstraintLayout root. The single-argument inflate delegates with a null
 * parent and no attaching, and every path ends in bind, which either returns a binding whose views
 * are all present or throws.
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
import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListJourneyPlannerEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout's view with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView environmentImage;

  @NonNull
  public final TextView environmentText;

  private ListJourneyPlannerEnvironmentBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView environmentImage, @NonNull TextView environmentText) {
    this.rootView = rootView;
    this.environmentImage = environmentImage;
    this.environmentText = environmentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_journey_planner_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerEnvironmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // If environment_image is missing, environment_text is never looked up and the exception names
    // environment_image.
    missingId: {
      id = R.id.environment_image;
      LottieAnimationView environmentImage = ViewBindings.findChildViewById(rootView, id);
      if (environmentImage == null) {
        break missingId;
      }

      id = R.id.environment_text;
      TextView environmentText = ViewBindings.findChildViewById(rootView, id);
      if (environmentText == null) {
        break missingId;
      }

      // Only reached once both views are non-null; the root itself must be a ConstraintLayout.
      return new ListJourneyPlannerEnvironmentBinding((ConstraintLayout) rootView, environmentImage, environmentText);
    }
    // Turns the numeric id back into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
