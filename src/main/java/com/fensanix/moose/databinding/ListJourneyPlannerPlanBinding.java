/*
 * Wraps an inflated list_journey_planner_plan layout: a FrameLayout root holding a
 * ConstraintLayout card, a FlexboxLayout for a legs summary, a divider and five text views for
 * times, duration, fare and a caution note. Callers reach the views through the public fields
 * after inflate or bind; bind checks all eight children in a fixed order and builds the binding
 * only when every one is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListJourneyPlannerPlanBinding implements ViewBinding {
  /**
   * The outer FrameLayout, distinct from cardContainer; getRoot returns this one, so it is what
   * gets added to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView cautionFuturePlan;

  @NonNull
  public final View fareDivider;

  /**
   * Typed as FlexboxLayout; a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FlexboxLayout legsSummaryContainer;

  @NonNull
  public final TextView planArrivalTime;

  @NonNull
  public final TextView planDepartureTime;

  @NonNull
  public final TextView planDuration;

  @NonNull
  public final TextView suggestedFare;

  /**
   * Private, so bind is the only caller and every argument reaching it has passed a null check.
   */
  private ListJourneyPlannerPlanBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cardContainer, @NonNull TextView cautionFuturePlan, @NonNull View fareDivider, @NonNull FlexboxLayout legsSummaryContainer, @NonNull TextView planArrivalTime, @NonNull TextView planDepartureTime, @NonNull TextView planDuration, @NonNull TextView suggestedFare) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cautionFuturePlan = cautionFuturePlan;
    this.fareDivider = fareDivider;
    this.legsSummaryContainer = legsSummaryContainer;
    this.planArrivalTime = planArrivalTime;
    this.planDepartureTime = planDepartureTime;
    this.planDuration = planDuration;
    this.suggestedFare = suggestedFare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout parameters; attaching is a separate addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_journey_planner_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyPlannerPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Eight lookups run in field order, each overwriting id first, so on failure id names the
    // first missing view: with card_container and caution_future_plan present but fare_divider
    // absent, the throw reports fare_divider and the five later views are skipped.
    missingId: {
      id = R.id.card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.caution_future_plan;
      TextView cautionFuturePlan = ViewBindings.findChildViewById(rootView, id);
      if (cautionFuturePlan == null) {
        break missingId;
      }

      id = R.id.fare_divider;
      View fareDivider = ViewBindings.findChildViewById(rootView, id);
      if (fareDivider == null) {
        break missingId;
      }

      id = R.id.legs_summary_container;
      FlexboxLayout legsSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (legsSummaryContainer == null) {
        break missingId;
      }

      id = R.id.plan_arrival_time;
      TextView planArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (planArrivalTime == null) {
        break missingId;
      }

      id = R.id.plan_departure_time;
      TextView planDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (planDepartureTime == null) {
        break missingId;
      }

      id = R.id.plan_duration;
      TextView planDuration = ViewBindings.findChildViewById(rootView, id);
      if (planDuration == null) {
        break missingId;
      }

      id = R.id.suggested_fare;
      TextView suggestedFare = ViewBindings.findChildViewById(rootView, id);
      if (suggestedFare == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new ListJourneyPlannerPlanBinding((FrameLayout) rootView, cardContainer, cautionFuturePlan, fareDivider, legsSummaryContainer, planArrivalTime, planDepartureTime, planDuration, suggestedFare);
    }
    // Only reached through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
