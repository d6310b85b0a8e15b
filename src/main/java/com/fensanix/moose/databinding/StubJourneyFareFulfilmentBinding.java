/*
 * Inflates or wraps the stub_journey_fare_fulfilment layout and keeps typed references to its
 * seven children. These are a buy button, an icon, a FrameLayout icon-count container, two leg
 * count texts, and price and type texts. Both inflate overloads funnel the root into bind. bind
 * looks each child up in a fixed order and only constructs a binding when all seven are present.
 * It throws on the first that is missing.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
public final class StubJourneyFareFulfilmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconCountContainer;

  @NonNull
  public final TextView legCount;

  @NonNull
  public final TextView legCountIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView type;

  private StubJourneyFareFulfilmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buyButton, @NonNull ImageView icon, @NonNull FrameLayout iconCountContainer, @NonNull TextView legCount, @NonNull TextView legCountIcon, @NonNull TextView price, @NonNull TextView type) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.icon = icon;
    this.iconCountContainer = iconCountContainer;
    this.legCount = legCount;
    this.legCountIcon = legCountIcon;
    this.price = price;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubJourneyFareFulfilmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubJourneyFareFulfilmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only. A true attachToParent adds the root via addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_journey_fare_fulfilment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubJourneyFareFulfilmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block and reaches the throw with id set to that view.
    // Success at every step reaches the return instead.
    missingId: {
      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Lookups run buy_button, icon, icon_count_container, leg_count, leg_count_icon, price,
      // type. If the first two are found and this one is not, the error names
      // icon_count_container.
      id = R.id.icon_count_container;
      FrameLayout iconCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconCountContainer == null) {
        break missingId;
      }

      id = R.id.leg_count;
      TextView legCount = ViewBindings.findChildViewById(rootView, id);
      if (legCount == null) {
        break missingId;
      }

      id = R.id.leg_count_icon;
      TextView legCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (legCountIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The final check. Getting past it means all seven children exist.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws ClassCastException.
      return new StubJourneyFareFulfilmentBinding((ConstraintLayout) rootView, buyButton, icon, iconCountContainer, legCount, legCountIcon, price, type);
    }
    // The resource name of the last id tried is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
