/*
 * Wraps the inflated payment-error layout, a ScrollView root with six required child views, in one
 * object whose final fields give typed access to those children. Callers either use one of the
 * inflate overloads, which both end by calling bind, or pass an already inflated root to bind
 * themselves. bind resolves every child once and either returns a fully populated instance or
 * throws, so no field of a constructed instance is null.
 */
package com.fensanix.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.features.checkout.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPaymentErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout successContainer;

  @NonNull
  public final MaterialButton viewTickets;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a view.
   */
  private FragmentPaymentErrorBinding(@NonNull ScrollView rootView,
      @NonNull CardView contentContainer, @NonNull View divider,
      @NonNull LottieAnimationView errorIcon, @NonNull TextView errorMessage,
      @NonNull ConstraintLayout successContainer, @NonNull MaterialButton viewTickets) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.successContainer = successContainer;
    this.viewTickets = viewTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element are not turned into layout params
    // and nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's type, while false
    // keeps it from attaching; attaching, if asked for, happens on the next line. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Checks run in alphabetical order of id name, so when several views are absent the
      // first in that order is reported.
      id = R.id.content_container;
      CardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_icon;
      LottieAnimationView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.success_container;
      ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.view_tickets;
      MaterialButton viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException here, after all six children were found.
      return new FragmentPaymentErrorBinding((ScrollView) rootView, contentContainer, divider,
          errorIcon, errorMessage, successContainer, viewTickets);
    }
    // Example: if divider is absent, content_container was found, id still holds R.id.divider, and
    // the message ends with a resource name of the form package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
