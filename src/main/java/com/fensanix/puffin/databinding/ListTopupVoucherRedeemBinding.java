/*
 * Binds the list_topup_voucher_redeem layout, giving typed access to its LinearLayout root, an
 * EditText for code input and a MaterialButton. inflate creates the tree, optionally attaches it,
 * then calls bind. bind returns an instance only when both children are found by ID.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_topup_voucher_redeem.
 */
public final class ListTopupVoucherRedeemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final MaterialButton redeemButton;

  private ListTopupVoucherRedeemBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput, @NonNull MaterialButton redeemButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, attributes on the layout's root that need a parent to
    // build layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_topup_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupVoucherRedeemBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw below, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      return new ListTopupVoucherRedeemBinding((LinearLayout) rootView, codeInput, redeemButton);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the ID is unknown to those
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
