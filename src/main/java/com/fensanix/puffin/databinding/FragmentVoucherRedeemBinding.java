/*
 * Collects typed references to the views of the fragment_voucher_redeem layout: an authentication
 * view, a code input field, a redeem button and their container, under a ScrollView root. inflate
 * creates the tree and hands its root to bind, which looks each child ID up in turn and throws on
 * the first absent one, so a returned binding never holds nulls.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.AuthenticationWallView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentVoucherRedeemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AuthenticationWallView authenticationView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final MaterialButton redeemButton;

  @NonNull
  public final LinearLayout redeemContainer;

  /**
   * The root ScrollView itself, the same object getRoot returns.
   */
  @NonNull
  public final ScrollView scrollContainer;

  private FragmentVoucherRedeemBinding(@NonNull ScrollView rootView,
      @NonNull AuthenticationWallView authenticationView, @NonNull EditText codeInput,
      @NonNull MaterialButton redeemButton, @NonNull LinearLayout redeemContainer,
      @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.authenticationView = authenticationView;
    this.codeInput = codeInput;
    this.redeemButton = redeemButton;
    this.redeemContainer = redeemContainer;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authentication_view;
      AuthenticationWallView authenticationView = ViewBindings.findChildViewById(rootView, id);
      if (authenticationView == null) {
        break missingId;
      }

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

      id = R.id.redeem_container;
      LinearLayout redeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, not found by ID, so a root that is not a ScrollView throws
      // ClassCastException instead of the missing-view error.
      ScrollView scrollContainer = (ScrollView) rootView;

      return new FragmentVoucherRedeemBinding((ScrollView) rootView, authenticationView, codeInput,
          redeemButton, redeemContainer, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
