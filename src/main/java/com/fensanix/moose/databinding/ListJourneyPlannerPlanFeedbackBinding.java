/*
 * Wraps an inflated list_journey_planner_plan_feedback layout whose ConstraintLayout root holds a
 * single MaterialButton. Both inflate overloads end in bind, which returns a binding only when
 * that button is found.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListJourneyPlannerPlanFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed; any other views in the layout are reachable only through getRoot.
   */
  @NonNull
  public final MaterialButton feedbackActionButton;

  private ListJourneyPlannerPlanFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton feedbackActionButton) {
    this.rootView = rootView;
    this.feedbackActionButton = feedbackActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent still supplies layout parameters; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_journey_planner_plan_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // With one required view, the break is taken only when feedback_action_button is absent, and
    // the message names it.
    missingId: {
      id = R.id.feedback_action_button;
      MaterialButton feedbackActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackActionButton == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is
      // thrown.
      return new ListJourneyPlannerPlanFeedbackBinding((ConstraintLayout) rootView, feedbackActionButton);
    }
    // Converts the id to its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
