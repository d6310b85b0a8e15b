/*
 * Wraps the list_subscription layout, exposing its LinearLayout root and seven children, among
 * them a plain View divider and a cancel button. bind resolves the children in field order and
 * returns a binding only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing ID. inflate only creates the tree, optionally attaches it, and defers
 * to bind.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_subscription.
 */
public final class ListSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final StatusTextView statusBubble;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final TextView cautionText;

  /**
   * Typed only as View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton actionCancel;

  private ListSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull StatusTextView statusBubble, @NonNull TextView price, @NonNull TextView nextLabel, @NonNull TextView cautionText, @NonNull View divider, @NonNull MaterialButton actionCancel) {
    this.rootView = rootView;
    this.title = title;
    this.statusBubble = statusBubble;
    this.price = price;
    this.nextLabel = nextLabel;
    this.cautionText = cautionText;
    this.divider = divider;
    this.actionCancel = actionCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself, and a non-null parent is
    // still used to create matching layout parameters. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.list_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure, so later IDs are not checked. If both price and
    // action_cancel were missing, only price would appear in the error.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status_bubble;
      StatusTextView statusBubble = ViewBindings.findChildViewById(rootView, id);
      if (statusBubble == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.next_label;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.caution_text;
      TextView cautionText = ViewBindings.findChildViewById(rootView, id);
      if (cautionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a LinearLayout root.
      return new ListSubscriptionBinding((LinearLayout) rootView, title, statusBubble, price, nextLabel, cautionText, divider, actionCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
