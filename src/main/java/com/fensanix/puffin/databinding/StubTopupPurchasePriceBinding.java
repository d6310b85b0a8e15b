/*
 * Binds stub_topup_purchase_price, a LinearLayout root with three TextViews, into typed final
 * fields after checking that each exists. The class can wrap a tree from either inflate overload
 * or, through bind, one inflated by other code.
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
 * Binding for stub_topup_purchase_price.
 */
public final class StubTopupPurchasePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseType;

  @NonNull
  public final TextView purchaseFrom;

  @NonNull
  public final TextView purchaseAmount;

  private StubTopupPurchasePriceBinding(@NonNull LinearLayout rootView, @NonNull TextView purchaseType, @NonNull TextView purchaseFrom, @NonNull TextView purchaseAmount) {
    this.rootView = rootView;
    this.purchaseType = purchaseType;
    this.purchaseFrom = purchaseFrom;
    this.purchaseAmount = purchaseAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTopupPurchasePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout parameters, and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTopupPurchasePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_topup_purchase_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTopupPurchasePriceBinding bind(@NonNull View rootView) {
    int id;
    // The three TextViews share one type, so only the ID used for each lookup tells them apart;
    // changing an ID here moves a view into a different field without any compile error.
    missingId: {
      id = R.id.purchase_type;
      TextView purchaseType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseType == null) {
        break missingId;
      }

      id = R.id.purchase_from;
      TextView purchaseFrom = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFrom == null) {
        break missingId;
      }

      id = R.id.purchase_amount;
      TextView purchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmount == null) {
        break missingId;
      }

      return new StubTopupPurchasePriceBinding((LinearLayout) rootView, purchaseType, purchaseFrom, purchaseAmount);
    }
    // Only reached through a break, when id holds the ID whose lookup returned null; the normal
    // path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
