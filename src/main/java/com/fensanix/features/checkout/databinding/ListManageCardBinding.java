/*
 * Binds the list_manage_card layout, whose root is a CardView, to seven required child views
 * exposed as final fields. The inflate overloads build the tree and pass it to bind, which looks
 * up each child once, throws with the missing view's resource name at the first absent id, and
 * otherwise returns a fully populated instance; bind can also wrap a view inflated elsewhere.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.checkout.R;

public final class ListManageCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView defaultButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusBubble;

  /**
   * cardDetails, defaultButton, deleteButton and statusBubble are all TextView, so only the
   * argument order in bind's call ties each of these views to the right field.
   */
  private ListManageCardBinding(@NonNull CardView rootView, @NonNull Barrier cardBarrier,
      @NonNull TextView cardDetails, @NonNull ImageView cardIcon, @NonNull TextView defaultButton,
      @NonNull TextView deleteButton, @NonNull View divider, @NonNull TextView statusBubble) {
    this.rootView = rootView;
    this.cardBarrier = cardBarrier;
    this.cardDetails = cardDetails;
    this.cardIcon = cardIcon;
    this.defaultButton = defaultButton;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.statusBubble = statusBubble;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListManageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListManageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the CardView root layout params of the
    // parent's type while letting callers that manage their own children add it later.
    View root = inflater.inflate(R.layout.list_manage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListManageCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.card_barrier;
      Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardBarrier == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.default_button;
      TextView defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // divider is also an id name in the payment-error layout; the search is scoped to this
      // rootView, so each binding gets the divider from its own tree.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_bubble;
      TextView statusBubble = ViewBindings.findChildViewById(rootView, id);
      if (statusBubble == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CardView, even though all
      // seven children were found.
      return new ListManageCardBinding((CardView) rootView, cardBarrier, cardDetails, cardIcon,
          defaultButton, deleteButton, divider, statusBubble);
    }
    // Example: with default_button missing, card_barrier, card_details and card_icon are found, id
    // holds R.id.default_button, and the message ends with id/default_button; delete_button and
    // the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
