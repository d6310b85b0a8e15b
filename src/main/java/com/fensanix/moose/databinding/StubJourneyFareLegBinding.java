/*
 * Inflates or wraps the stub_journey_fare_leg layout and keeps typed references to its leg index,
 * price and type texts under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks the three children in order and constructs the binding only when every one is found.
 * Otherwise it throws, naming the first missing id.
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

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class StubJourneyFareLegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView legIndex;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the sole creator, and it passes only views it found.
   */
  private StubJourneyFareLegBinding(@NonNull ConstraintLayout rootView, @NonNull TextView legIndex, @NonNull TextView price, @NonNull TextView type) {
    this.rootView = rootView;
    this.legIndex = legIndex;
    this.price = price;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubJourneyFareLegBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubJourneyFareLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is manual and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_journey_fare_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubJourneyFareLegBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks here. For example, if leg_index is found but price is not, id stays
    // at price for the error.
    missingId: {
      id = R.id.leg_index;
      TextView legIndex = ViewBindings.findChildViewById(rootView, id);
      if (legIndex == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new StubJourneyFareLegBinding((ConstraintLayout) rootView, legIndex, price, type);
    }
    // Converts the id left from the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
