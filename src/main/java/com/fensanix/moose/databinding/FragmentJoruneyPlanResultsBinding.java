/*
 * Binds the fragment_joruney_plan_results layout, a RelativeLayout root with fourteen typed child
 * views, to final fields. Both inflate overloads inflate the layout without attaching it through
 * the inflater, add the root to the parent themselves when asked, and pass it to bind. bind
 * resolves the IDs in the same order as the fields, stops at the first one it cannot find and
 * throws with that ID's resource name. Only when every lookup succeeds does it cast the root and
 * call the private constructor, so every instance carries non-null views and getRoot returns the
 * RelativeLayout.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.filter.FilterView;
import com.fensanix.moose.R;

public final class FragmentJoruneyPlanResultsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot typed as RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout advertPlaceholder;

  /**
   * bottomShadow is a plain View, so the lookup accepts any view class under its ID.
   */
  @NonNull
  public final View bottomShadow;

  /**
   * filterView has the FilterView type; if the view declared under filter_view is another class,
   * the assignment in bind throws ClassCastException rather than leaving the field null.
   */
  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ConstraintLayout noResults;

  @NonNull
  public final TextView noResultsBody;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final FrameLayout overlayProgress;

  @NonNull
  public final TextView planDetails;

  @NonNull
  public final LinearLayout planDetailsContainer;

  @NonNull
  public final TextView planOriginTitle;

  @NonNull
  public final ConstraintLayout planTitleContainer;

  @NonNull
  public final RecyclerView plans;

  @NonNull
  public final ImageView saveJourneyIcon;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private FragmentJoruneyPlanResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout advertPlaceholder, @NonNull View bottomShadow,
      @NonNull FilterView filterView, @NonNull ConstraintLayout noResults,
      @NonNull TextView noResultsBody, @NonNull ImageView noResultsIcon,
      @NonNull TextView noResultsTitle, @NonNull FrameLayout overlayProgress,
      @NonNull TextView planDetails, @NonNull LinearLayout planDetailsContainer,
      @NonNull TextView planOriginTitle, @NonNull ConstraintLayout planTitleContainer,
      @NonNull RecyclerView plans, @NonNull ImageView saveJourneyIcon) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.bottomShadow = bottomShadow;
    this.filterView = filterView;
    this.noResults = noResults;
    this.noResultsBody = noResultsBody;
    this.noResultsIcon = noResultsIcon;
    this.noResultsTitle = noResultsTitle;
    this.overlayProgress = overlayProgress;
    this.planDetails = planDetails;
    this.planDetailsContainer = planDetailsContainer;
    this.planOriginTitle = planOriginTitle;
    this.planTitleContainer = planTitleContainer;
    this.plans = plans;
    this.saveJourneyIcon = saveJourneyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoruneyPlanResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoruneyPlanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_joruney_plan_results, parent, false);
    // Attaching is done here by hand; with attachToParent true the parent must not be null, as
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoruneyPlanResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // When a lookup fails, id holds that lookup's ID at the break, so the first missing view is
    // the one reported and no later ID is searched. For example, if no_results_icon and plans are
    // both absent, the exception names only no_results_icon.
    missingId: {
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.filter_view;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.no_results;
      ConstraintLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_body;
      TextView noResultsBody = ViewBindings.findChildViewById(rootView, id);
      if (noResultsBody == null) {
        break missingId;
      }

      id = R.id.no_results_icon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.overlay_progress;
      FrameLayout overlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (overlayProgress == null) {
        break missingId;
      }

      id = R.id.plan_details;
      TextView planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }

      id = R.id.plan_details_container;
      LinearLayout planDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsContainer == null) {
        break missingId;
      }

      id = R.id.plan_origin_title;
      TextView planOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (planOriginTitle == null) {
        break missingId;
      }

      id = R.id.plan_title_container;
      ConstraintLayout planTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (planTitleContainer == null) {
        break missingId;
      }

      id = R.id.plans;
      RecyclerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      id = R.id.save_journey_icon;
      ImageView saveJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveJourneyIcon == null) {
        break missingId;
      }

      // The cast runs only after all fourteen checks, so a root that is not a RelativeLayout gets
      // past them and then fails with ClassCastException.
      return new FragmentJoruneyPlanResultsBinding((RelativeLayout) rootView, advertPlaceholder,
          bottomShadow, filterView, noResults, noResultsBody, noResultsIcon, noResultsTitle,
          overlayProgress, planDetails, planDetailsContainer, planOriginTitle, planTitleContainer,
          plans, saveJourneyIcon);
    }
    // getResourceName maps the numeric ID to a package:id/entry name, so a missing plans view
    // yields a message ending in id/plans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
