/*
 * Gives typed access to a row of two TextViews, label and data_value, from
 * list_journey_charge_item, under a LinearLayout root. inflate returns a holder via bind, which
 * checks both children in order before building it.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for list_journey_charge_item.
 */
public final class ListJourneyChargeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView dataValue;

  private ListJourneyChargeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView dataValue) {
    this.rootView = rootView;
    this.label = label;
    this.dataValue = dataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, and because there is no parent the inflater generates no layout
    // parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_journey_charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // A view with the id label that is not a TextView throws ClassCastException at this
      // assignment instead of reaching the missing-ID path.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      return new ListJourneyChargeItemBinding((LinearLayout) rootView, label, dataValue);
    }
    // If label is missing, id is still R.id.label, so a missing data_value is not reported in the
    // same call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
