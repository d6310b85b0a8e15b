/*
 * Wraps the fragment_journey_plan_list layout, exposing its five named children as final fields
 * beside the ConstraintLayout root. inflate builds the tree from the layout resource, attaches it
 * manually only on request, and calls bind with the root. bind finds each child by id in a fixed
 * order, throwing a NullPointerException that names the first one absent. Only then does it
 * construct the instance, which keeps nothing but these references.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentJourneyPlanListBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind. Another root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and non-null once constructed, since bind checks every lookup
   * before calling the constructor.
   */
  @NonNull
  public final FrameLayout advertPlaceholder;

  @NonNull
  public final TextView cautionFuturePlan;

  @NonNull
  public final TextView fareTitle;

  /**
   * A ConstraintLayout found among rootView's descendants. It is a separate view from rootView
   * even though both have the same class.
   */
  @NonNull
  public final ConstraintLayout faresContainer;

  @NonNull
  public final RecyclerView plan;

  /**
   * Private, leaving bind as the only constructor path. The references are kept as given.
   */
  private FragmentJourneyPlanListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout advertPlaceholder, @NonNull TextView cautionFuturePlan, @NonNull TextView fareTitle, @NonNull ConstraintLayout faresContainer, @NonNull RecyclerView plan) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.cautionFuturePlan = cautionFuturePlan;
    this.fareTitle = fareTitle;
    this.faresContainer = faresContainer;
    this.plan = plan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without container layout parameters.
   */
  @NonNull
  public static FragmentJourneyPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because addView is called on it
   * without a check.
   */
  @NonNull
  public static FragmentJourneyPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of the inflater makes this return the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_journey_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any tree of this layout can be bound, however it was inflated; lookups search below rootView.
   */
  @NonNull
  public static FragmentJourneyPlanListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // break on a null lookup skips the return with id still holding the failing id, leading to the
    // throw below.
    missingId: {
      // Order decides which absence is reported: advert_placeholder comes first, plan last. A view
      // whose class differs from its typed local throws ClassCastException instead of being
      // treated as missing.
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.caution_future_plan;
      TextView cautionFuturePlan = ViewBindings.findChildViewById(rootView, id);
      if (cautionFuturePlan == null) {
        break missingId;
      }

      id = R.id.fare_title;
      TextView fareTitle = ViewBindings.findChildViewById(rootView, id);
      if (fareTitle == null) {
        break missingId;
      }

      id = R.id.fares_container;
      ConstraintLayout faresContainer = ViewBindings.findChildViewById(rootView, id);
      if (faresContainer == null) {
        break missingId;
      }

      id = R.id.plan;
      RecyclerView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      // The root is cast only after every child is found.
      return new FragmentJourneyPlanListBinding((ConstraintLayout) rootView, advertPlaceholder, cautionFuturePlan, fareTitle, faresContainer, plan);
    }
    // For example, a missing plan is reported as com.fensanix.moose:id/plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
