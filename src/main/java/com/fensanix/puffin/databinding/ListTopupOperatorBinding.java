/*
 * Wraps the list_topup_operator layout: a LinearLayout root with a banner ImageView, a ProgressBar
 * and two MaterialButtons. Callers obtain it through inflate or bind. bind resolves the four
 * children by ID in field order and fails on the first absent one, so the public fields are never
 * null once an instance exists.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_topup_operator.
 */
public final class ListTopupOperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operatorBanner;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton operatorDetails;

  @NonNull
  public final MaterialButton redeemCode;

  private ListTopupOperatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView operatorBanner, @NonNull ProgressBar progress, @NonNull MaterialButton operatorDetails, @NonNull MaterialButton redeemCode) {
    this.rootView = rootView;
    this.operatorBanner = operatorBanner;
    this.progress = progress;
    this.operatorDetails = operatorDetails;
    this.redeemCode = redeemCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTopupOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTopupOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_topup_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTopupOperatorBinding bind(@NonNull View rootView) {
    int id;
    // If operator_banner, progress and operator_details resolve but redeem_code does not, the
    // break leaves id at R.id.redeem_code and the exception reports that name.
    missingId: {
      id = R.id.operator_banner;
      ImageView operatorBanner = ViewBindings.findChildViewById(rootView, id);
      if (operatorBanner == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.operator_details;
      // Both buttons are typed as MaterialButton; a view with this ID of another class fails the
      // implicit cast with ClassCastException.
      MaterialButton operatorDetails = ViewBindings.findChildViewById(rootView, id);
      if (operatorDetails == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      MaterialButton redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      return new ListTopupOperatorBinding((LinearLayout) rootView, operatorBanner, progress, operatorDetails, redeemCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
