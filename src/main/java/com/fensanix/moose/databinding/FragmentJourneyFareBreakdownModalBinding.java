/*
 * Binds the fragment_journey_fare_breakdown_modal layout to typed final fields under a
 * LinearLayout root. The inflate overloads inflate the layout, attach it to a parent only on
 * request, and pass the root to bind. bind finds eighteen child IDs in a fixed order and throws
 * with the resource name of the first one that is missing. The nineteenth field, rootContainer, is
 * not looked up but is the root view itself, so it and getRoot refer to the same object. Only when
 * every lookup succeeds does bind call the private constructor, so no instance has a null field.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentJourneyFareBreakdownModalBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView fareIcon;

  @NonNull
  public final ConstraintLayout fareIconContainer;

  @NonNull
  public final TextView fareMethod;

  @NonNull
  public final TextView fareTitle;

  @NonNull
  public final ConstraintLayout faresContainer;

  @NonNull
  public final ImageView icon;

  /**
   * iconBarrier and titleBarrier are ConstraintLayout helpers, and bind requires both to be
   * present just like the visible views.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final LinearLayout legContainer;

  @NonNull
  public final TextView legCount;

  @NonNull
  public final View legsDivider;

  /**
   * rootContainer is rootView cast in bind, not a descendant found by ID, so changes made through
   * it act on the root itself.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final Barrier titleBarrier;

  /**
   * titleContentDescription is typed as a plain View, so any view class under that ID passes the
   * lookup; the same holds for totalContentDescription and the three dividers.
   */
  @NonNull
  public final View titleContentDescription;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final View totalContentDescription;

  @NonNull
  public final TextView totalLabel;

  /**
   * Only bind calls this, with the root passed twice: once as rootView and once as rootContainer.
   */
  private FragmentJourneyFareBreakdownModalBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView close, @NonNull ImageView fareIcon,
      @NonNull ConstraintLayout fareIconContainer, @NonNull TextView fareMethod,
      @NonNull TextView fareTitle, @NonNull ConstraintLayout faresContainer,
      @NonNull ImageView icon, @NonNull Barrier iconBarrier, @NonNull LinearLayout legContainer,
      @NonNull TextView legCount, @NonNull View legsDivider, @NonNull LinearLayout rootContainer,
      @NonNull Barrier titleBarrier, @NonNull View titleContentDescription,
      @NonNull View titleDivider, @NonNull TextView totalAmount,
      @NonNull View totalContentDescription, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.close = close;
    this.fareIcon = fareIcon;
    this.fareIconContainer = fareIconContainer;
    this.fareMethod = fareMethod;
    this.fareTitle = fareTitle;
    this.faresContainer = faresContainer;
    this.icon = icon;
    this.iconBarrier = iconBarrier;
    this.legContainer = legContainer;
    this.legCount = legCount;
    this.legsDivider = legsDivider;
    this.rootContainer = rootContainer;
    this.titleBarrier = titleBarrier;
    this.titleContentDescription = titleContentDescription;
    this.titleDivider = titleDivider;
    this.totalAmount = totalAmount;
    this.totalContentDescription = totalContentDescription;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyFareBreakdownModalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFareBreakdownModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_journey_fare_breakdown_modal, parent, false);
    // Attaching is then done by hand, which requires parent to be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyFareBreakdownModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // At each break, id holds the ID of the failed lookup, so the first missing view is reported
    // and later IDs are not searched.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fare_icon;
      ImageView fareIcon = ViewBindings.findChildViewById(rootView, id);
      if (fareIcon == null) {
        break missingId;
      }

      id = R.id.fare_icon_container;
      ConstraintLayout fareIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (fareIconContainer == null) {
        break missingId;
      }

      id = R.id.fare_method;
      TextView fareMethod = ViewBindings.findChildViewById(rootView, id);
      if (fareMethod == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_barrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.leg_container;
      LinearLayout legContainer = ViewBindings.findChildViewById(rootView, id);
      if (legContainer == null) {
        break missingId;
      }

      id = R.id.leg_count;
      TextView legCount = ViewBindings.findChildViewById(rootView, id);
      if (legCount == null) {
        break missingId;
      }

      id = R.id.legs_divider;
      View legsDivider = ViewBindings.findChildViewById(rootView, id);
      if (legsDivider == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, after the first twelve IDs are found. A root
      // that is not a LinearLayout throws ClassCastException here, before title_barrier and the
      // rest are checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.title_content_description;
      View titleContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleContentDescription == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_content_description;
      View totalContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalContentDescription == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // The root is cast again here, and it cannot fail at this point because the earlier cast to
      // rootContainer has already succeeded.
      return new FragmentJourneyFareBreakdownModalBinding((LinearLayout) rootView, bottomDivider,
          close, fareIcon, fareIconContainer, fareMethod, fareTitle, faresContainer, icon,
          iconBarrier, legContainer, legCount, legsDivider, rootContainer, titleBarrier,
          titleContentDescription, titleDivider, totalAmount, totalContentDescription, totalLabel);
    }
    // getResourceName gives a package:id/entry name, so a missing total_label yields a message
    // ending in id/total_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
