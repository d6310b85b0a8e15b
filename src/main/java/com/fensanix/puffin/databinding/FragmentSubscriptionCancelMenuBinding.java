/*
 * Binds fragment_subscription_cancel_menu, a LinearLayout root with two MaterialButtons,
 * action_cancel and action_confirm. bind looks them up in that order and builds the binding only
 * if both are found. inflate just creates the tree, optionally attaches it, and hands the root to
 * bind.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_subscription_cancel_menu.
 */
public final class FragmentSubscriptionCancelMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both button fields are final and set only by the constructor, which bind calls after both
   * lookups have returned non-null.
   */
  @NonNull
  public final MaterialButton actionCancel;

  @NonNull
  public final MaterialButton actionConfirm;

  private FragmentSubscriptionCancelMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionCancel, @NonNull MaterialButton actionConfirm) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label lets any failed lookup jump past the return. If action_cancel is found but
      // action_confirm is not, id holds action_confirm's value when the block exits, and that name
      // goes into the message.
      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      MaterialButton actionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentSubscriptionCancelMenuBinding((LinearLayout) rootView, actionCancel, actionConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
