/*
 * Binds the inflated payment-declined layout, whose root is a ScrollView, to typed fields for the
 * reasons title, the reasons text and the customer-services button. Both inflate overloads always
 * inflate the view detached, attach it to the parent themselves only when asked, and then pass the
 * root to bind. bind looks up each child in turn and fails with the resource name of the first one
 * it cannot find.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.features.checkout.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handle for fragment_payment_declined: the decline title, the reasons and the customer-services button. Every child is required.
 */
public final class FragmentPaymentDeclinedBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView declineReasonsTitle;

  public final TextView declineReasons;

  public final MaterialButton declineCustomerServicesButton;

  private FragmentPaymentDeclinedBinding(ScrollView rootView,
      TextView declineReasonsTitle,
      TextView declineReasons,
      MaterialButton declineCustomerServicesButton) {
    this.rootView = rootView;
    this.declineReasonsTitle = declineReasonsTitle;
    this.declineReasons = declineReasons;
    this.declineCustomerServicesButton = declineCustomerServicesButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentPaymentDeclinedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPaymentDeclinedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, which
    // bind needs; the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentDeclinedBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found, so only a complete set of three children reaches the constructor.
    missingId: {
      id = R.id.decline_reasons_title;
      TextView declineReasonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (declineReasonsTitle == null) {
        break missingId;
      }

      id = R.id.decline_reasons;
      TextView declineReasons = ViewBindings.findChildViewById(rootView, id);
      if (declineReasons == null) {
        break missingId;
      }

      id = R.id.decline_customer_services_button;
      MaterialButton declineCustomerServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (declineCustomerServicesButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new FragmentPaymentDeclinedBinding((ScrollView) rootView, declineReasonsTitle, declineReasons, declineCustomerServicesButton);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
