/*
 * Binds the stub_topup_price_option layout, whose root is a CheckableConstraintLayout holding
 * cost, frequency, radio and sub texts, an icon and a constraint Barrier. As in the other
 * bindings, inflate creates the root without attaching it, adds it to the parent if asked, and
 * hands it to bind. bind resolves all six children in a fixed order and returns the binding only
 * when every one was found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.CheckableConstraintLayout;
import com.fensanix.puffin.R;

public final class StubTopupPriceOptionBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final Barrier costBarrier;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final TextView subText;

  private StubTopupPriceOptionBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull TextView cost, @NonNull Barrier costBarrier, @NonNull TextView frequency,
      @NonNull ImageView icon, @NonNull TextView radioText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.cost = cost;
    this.costBarrier = costBarrier;
    this.frequency = frequency;
    this.icon = icon;
    this.radioText = radioText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTopupPriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTopupPriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_topup_price_option, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTopupPriceOptionBinding bind(@NonNull View rootView) {
    // Lookups run in the order cost, cost_barrier, frequency, icon, radio_text, sub_text and stop
    // at the first gap. For example, if frequency and icon are both missing, id still holds
    // frequency's id when the block is left, and the exception names frequency.
    int id;
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_barrier;
      Barrier costBarrier = ViewBindings.findChildViewById(rootView, id);
      if (costBarrier == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radio_text;
      TextView radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a root of the wrong type
      // shows up as a ClassCastException only for an otherwise complete layout.
      return new StubTopupPriceOptionBinding((CheckableConstraintLayout) rootView, cost,
          costBarrier, frequency, icon, radioText, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
