/*
 * Binds the activity_littlepay_checkout layout. It exposes a checkout web view, a progress bar and
 * the root ConstraintLayout, which appears twice, as the root and as contentFrame. inflate creates
 * the tree and calls bind. bind finds the two children by id and returns a binding, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.checkout.R;
import com.fensanix.features.checkout.ui.view.CheckoutWebView;

public final class ActivityLittlepayCheckoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root. If this view is absent, binding fails before any other lookup.
   */
  public final CheckoutWebView checkoutWebview;

  /**
   * The same object as rootView, not a separate child view.
   */
  public final ConstraintLayout contentFrame;

  public final ProgressBar progress;

  private ActivityLittlepayCheckoutBinding(ConstraintLayout rootView,
      CheckoutWebView checkoutWebview, ConstraintLayout contentFrame,
      ProgressBar progress) {
    this.rootView = rootView;
    this.checkoutWebview = checkoutWebview;
    this.contentFrame = contentFrame;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLittlepayCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLittlepayCheckoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, parent.addView does it, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_littlepay_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLittlepayCheckoutBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.checkout_webview;
      CheckoutWebView checkoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebview == null) {
        break missingId;
      }

      // The root itself serves as contentFrame, so this step cannot fail and id keeps the
      // checkout_webview value until the next lookup.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      // If the progress bar is missing, id now names progress and the thrown message reports it
      // instead of the web view.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once above for contentFrame. Both casts
      // throw ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityLittlepayCheckoutBinding((ConstraintLayout) rootView, checkoutWebview,
          contentFrame, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
