/*
 * Gives typed access to list_journey_charge_item_bubble under a LinearLayout root: label and
 * data_value TextViews plus a StatusTextView. inflate produces the root and optionally adds it to
 * the parent. bind then resolves the three children in order and throws NullPointerException with
 * the first missing resource name.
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
import com.fensanix.framework.view.StatusTextView;
import com.fensanix.puffin.R;

/**
 * Binding for list_journey_charge_item_bubble.
 */
public final class ListJourneyChargeItemBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView dataValue;

  @NonNull
  public final StatusTextView statusValue;

  private ListJourneyChargeItemBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView dataValue, @NonNull StatusTextView statusValue) {
    this.rootView = rootView;
    this.label = label;
    this.dataValue = dataValue;
    this.statusValue = statusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargeItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargeItemBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the root, which bind casts to
    // LinearLayout. addView then attaches it when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_journey_charge_item_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargeItemBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      // This is checked last, so a layout lacking both data_value and status_value reports only
      // data_value.
      id = R.id.status_value;
      StatusTextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      // All three children are non-null here, which is what the @NonNull fields rely on.
      return new ListJourneyChargeItemBubbleBinding((LinearLayout) rootView, label, dataValue, statusValue);
    }
    // getResourceName expands the integer id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
