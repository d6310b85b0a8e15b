/*
 * Gathers the ten child views of the list_journey_cap_progress layout, including a FlexboxLayout,
 * a ConstraintLayout Barrier and a bare View, into one object under a ConstraintLayout root.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and then calls
 * bind. bind runs the lookups in a fixed order and exits the labeled block at the first null,
 * turning that ID into a resource name for the thrown NullPointerException; only when all ten are
 * present does it call the private constructor.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ListJourneyCapProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout capProgress;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final FlexboxLayout limitAmountContainer;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView productName;

  /**
   * Barrier helper from ConstraintLayout; bind requires its ID like the other views, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final TextView progressDescription;

  /**
   * Typed as plain View, so any view class carrying the ID progress_progress satisfies bind.
   */
  @NonNull
  public final View progressProgress;

  private ListJourneyCapProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout capProgress, @NonNull ImageView completeIcon,
      @NonNull TextView currentLabel, @NonNull TextView expiry,
      @NonNull FlexboxLayout limitAmountContainer, @NonNull TextView limitLabel,
      @NonNull TextView productName, @NonNull Barrier progressBarrier,
      @NonNull TextView progressDescription, @NonNull View progressProgress) {
    this.rootView = rootView;
    this.capProgress = capProgress;
    this.completeIcon = completeIcon;
    this.currentLabel = currentLabel;
    this.expiry = expiry;
    this.limitAmountContainer = limitAmountContainer;
    this.limitLabel = limitLabel;
    this.productName = productName;
    this.progressBarrier = progressBarrier;
    this.progressDescription = progressDescription;
    this.progressProgress = progressProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyCapProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyCapProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_journey_cap_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyCapProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cap_progress;
      ConstraintLayout capProgress = ViewBindings.findChildViewById(rootView, id);
      if (capProgress == null) {
        break missingId;
      }

      id = R.id.complete_icon;
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.current_label;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.limit_amount_container;
      FlexboxLayout limitAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitAmountContainer == null) {
        break missingId;
      }

      id = R.id.limit_label;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.progress_barrier;
      Barrier progressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.progress_progress;
      View progressProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressProgress == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ListJourneyCapProgressBinding((ConstraintLayout) rootView, capProgress, completeIcon,
          currentLabel, expiry, limitAmountContainer, limitLabel, productName, progressBarrier,
          progressDescription, progressProgress);
    }
    // Turns the integer ID into its package:type/entry name, so the message ends in ":id/expiry"
    // when the expiry view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
