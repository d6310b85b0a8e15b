/*
 * Binds the info_vehicle_modal layout to a holder for twenty-six child views under a
 * ConstraintLayout root: text fields, images, cards, nested layouts, a progress bar and a
 * NestedScrollView. Both inflate overloads end in bind. bind resolves every child by id from the
 * root, in the constructor's parameter order, breaks out at the first absent view and reports that
 * view's resource name. The private constructor only stores the references, so every public field
 * of a returned binding is non-null.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class InfoVehicleModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of five ConstraintLayout children. bind requires this view to be a ConstraintLayout, so
   * changing its tag in the layout means changing this type too.
   */
  @NonNull
  public final ConstraintLayout capacityContainer;

  @NonNull
  public final TextView cardAction;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final TextView cardValue;

  @NonNull
  public final TextView cautionHeader;

  @NonNull
  public final ImageView cloudBackground;

  /**
   * Found by id below the root, so it is a distinct view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialCardView featureCard;

  @NonNull
  public final LinearLayout featureCardContainer;

  @NonNull
  public final TextView featureDisclaimer;

  @NonNull
  public final ImageView pillBackground;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as the androidx NestedScrollView; a plain ScrollView with this id would fail the
   * assignment in bind.
   */
  @NonNull
  public final NestedScrollView scroller;

  /**
   * stickyHeader and featureCard are both MaterialCardView. Their child TextViews are still stored
   * as separate fields and found from the root, not through the card.
   */
  @NonNull
  public final MaterialCardView stickyHeader;

  @NonNull
  public final TextView stickyHeaderDestination;

  @NonNull
  public final TextView stickyHeaderLine;

  @NonNull
  public final TextView stickyHeaderLineOperator;

  @NonNull
  public final ConstraintLayout vehicleCaution;

  @NonNull
  public final ConstraintLayout vehicleDetails;

  @NonNull
  public final TextView vehicleDetailsName;

  /**
   * Distinct from vehicleNumberplate: each has its own id, and each must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView vehicleDetailsNumberplate;

  @NonNull
  public final ImageView vehicleGraphic;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleNumberplate;

  @NonNull
  public final ConstraintLayout vehicleVisual;

  /**
   * Takes all twenty-six children plus the root, in the same order bind looks them up. With
   * thirteen TextView parameters, a swapped pair would still compile, so the call in bind must
   * keep this order.
   */
  private InfoVehicleModalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout capacityContainer, @NonNull TextView cardAction, @NonNull TextView cardDetails, @NonNull TextView cardHeader, @NonNull TextView cardValue, @NonNull TextView cautionHeader, @NonNull ImageView cloudBackground, @NonNull ConstraintLayout content, @NonNull MaterialCardView featureCard, @NonNull LinearLayout featureCardContainer, @NonNull TextView featureDisclaimer, @NonNull ImageView pillBackground, @NonNull ProgressBar progress, @NonNull NestedScrollView scroller, @NonNull MaterialCardView stickyHeader, @NonNull TextView stickyHeaderDestination, @NonNull TextView stickyHeaderLine, @NonNull TextView stickyHeaderLineOperator, @NonNull ConstraintLayout vehicleCaution, @NonNull ConstraintLayout vehicleDetails, @NonNull TextView vehicleDetailsName, @NonNull TextView vehicleDetailsNumberplate, @NonNull ImageView vehicleGraphic, @NonNull TextView vehicleName, @NonNull TextView vehicleNumberplate, @NonNull ConstraintLayout vehicleVisual) {
    this.rootView = rootView;
    this.capacityContainer = capacityContainer;
    this.cardAction = cardAction;
    this.cardDetails = cardDetails;
    this.cardHeader = cardHeader;
    this.cardValue = cardValue;
    this.cautionHeader = cautionHeader;
    this.cloudBackground = cloudBackground;
    this.content = content;
    this.featureCard = featureCard;
    this.featureCardContainer = featureCardContainer;
    this.featureDisclaimer = featureDisclaimer;
    this.pillBackground = pillBackground;
    this.progress = progress;
    this.scroller = scroller;
    this.stickyHeader = stickyHeader;
    this.stickyHeaderDestination = stickyHeaderDestination;
    this.stickyHeaderLine = stickyHeaderLine;
    this.stickyHeaderLineOperator = stickyHeaderLineOperator;
    this.vehicleCaution = vehicleCaution;
    this.vehicleDetails = vehicleDetails;
    this.vehicleDetailsName = vehicleDetailsName;
    this.vehicleDetailsNumberplate = vehicleDetailsNumberplate;
    this.vehicleGraphic = vehicleGraphic;
    this.vehicleName = vehicleName;
    this.vehicleNumberplate = vehicleNumberplate;
    this.vehicleVisual = vehicleVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not content, which is a separate descendant.
    return rootView;
  }

  @NonNull
  public static InfoVehicleModalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and nothing is attached; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVehicleModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attaching is deferred. Passing parent still lets the root
    // take layout parameters from it.
    View root = inflater.inflate(R.layout.info_vehicle_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoVehicleModalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Twenty-six checks run in alphabetical id order. For example, if only vehicle_name is
    // missing, twenty-three lookups pass, id becomes R.id.vehicle_name, the break skips
    // vehicle_numberplate and vehicle_visual, and the message names vehicle_name.
    missingId: {
      id = R.id.capacity_container;
      // Each lookup starts again from rootView, so a view nested deep inside another bound view is
      // found directly, without going through its parent's field.
      ConstraintLayout capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      id = R.id.card_action;
      TextView cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_header;
      TextView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }

      id = R.id.caution_header;
      TextView cautionHeader = ViewBindings.findChildViewById(rootView, id);
      if (cautionHeader == null) {
        break missingId;
      }

      id = R.id.cloud_background;
      // cloud_background, pill_background and vehicle_graphic are the three ImageView lookups.
      // Each fails with ClassCastException, not the missing-view message, if its id sits on
      // another view type.
      ImageView cloudBackground = ViewBindings.findChildViewById(rootView, id);
      if (cloudBackground == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feature_card;
      MaterialCardView featureCard = ViewBindings.findChildViewById(rootView, id);
      if (featureCard == null) {
        break missingId;
      }

      id = R.id.feature_card_container;
      LinearLayout featureCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureCardContainer == null) {
        break missingId;
      }

      id = R.id.feature_disclaimer;
      // feature_card, feature_card_container and feature_disclaimer are checked back to back. The
      // card is a MaterialCardView and the container a LinearLayout, so each id needs that class
      // in the layout.
      TextView featureDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (featureDisclaimer == null) {
        break missingId;
      }

      id = R.id.pill_background;
      ImageView pillBackground = ViewBindings.findChildViewById(rootView, id);
      if (pillBackground == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      // sticky_header is checked before its three header TextViews, so if the card and a header
      // text are both missing, the card is the one reported.
      MaterialCardView stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.sticky_header_destination;
      TextView stickyHeaderDestination = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderDestination == null) {
        break missingId;
      }

      id = R.id.sticky_header_line;
      TextView stickyHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLine == null) {
        break missingId;
      }

      id = R.id.sticky_header_line_operator;
      TextView stickyHeaderLineOperator = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderLineOperator == null) {
        break missingId;
      }

      id = R.id.vehicle_caution;
      ConstraintLayout vehicleCaution = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCaution == null) {
        break missingId;
      }

      id = R.id.vehicle_details;
      ConstraintLayout vehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      id = R.id.vehicle_details_name;
      TextView vehicleDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsName == null) {
        break missingId;
      }

      id = R.id.vehicle_details_numberplate;
      TextView vehicleDetailsNumberplate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsNumberplate == null) {
        break missingId;
      }

      id = R.id.vehicle_graphic;
      ImageView vehicleGraphic = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGraphic == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_numberplate;
      TextView vehicleNumberplate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberplate == null) {
        break missingId;
      }

      id = R.id.vehicle_visual;
      ConstraintLayout vehicleVisual = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVisual == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null result broke out of the block before
      // reaching this line; the root cast is the last check.
      return new InfoVehicleModalBinding((ConstraintLayout) rootView, capacityContainer, cardAction, cardDetails, cardHeader, cardValue, cautionHeader, cloudBackground, content, featureCard, featureCardContainer, featureDisclaimer, pillBackground, progress, scroller, stickyHeader, stickyHeaderDestination, stickyHeaderLine, stickyHeaderLineOperator, vehicleCaution, vehicleDetails, vehicleDetailsName, vehicleDetailsNumberplate, vehicleGraphic, vehicleName, vehicleNumberplate, vehicleVisual);
    }
    // Every break follows the id assignment for the view just looked up, so the name resolved here
    // is that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
