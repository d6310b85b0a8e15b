/*
 * Binds the fragment_ticket_activation layout, which has a ConstraintLayout root, to typed fields.
 * The fields cover its action buttons, schedule and fixed-date texts, ticket name, description and
 * expiry, dividers, progress bar, scroll view, a CarnetView and a PassengerClassesView. It also
 * wraps the included verification container in its own StubVerificationWarningBinding. inflate
 * produces the view tree and passes its root to bind. bind checks twenty ids one after another and
 * either calls the private constructor with every result or throws, naming the first missing id.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.tickets.ui.view.CarnetView;
import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.PassengerClassesView;
import com.google.android.material.button.MaterialButton;

public final class FragmentTicketActivationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view whose descendants bind searched for every field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionActivate;

  @NonNull
  public final MaterialButton actionCancel;

  @NonNull
  public final MaterialButton actionConfirmActivation;

  @NonNull
  public final ConstraintLayout actionConfirmContainer;

  @NonNull
  public final LinearLayout activateFixedDateContainer;

  @NonNull
  public final TextView activateSchedule;

  @NonNull
  public final TextView activationWarningTitleText;

  @NonNull
  public final CarnetView carnetView;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final View expiryDivider;

  @NonNull
  public final TextView fixedDateEnd;

  @NonNull
  public final TextView fixedDateStart;

  @NonNull
  public final TextView passengerClassPassengers;

  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketExpiry;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final ScrollView ticketScrollView;

  /**
   * A nested binding rather than a raw view; the children of the warning stub are reached through
   * this object.
   */
  @NonNull
  public final StubVerificationWarningBinding verificationContainer;

  private FragmentTicketActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionActivate, @NonNull MaterialButton actionCancel,
      @NonNull MaterialButton actionConfirmActivation,
      @NonNull ConstraintLayout actionConfirmContainer,
      @NonNull LinearLayout activateFixedDateContainer, @NonNull TextView activateSchedule,
      @NonNull TextView activationWarningTitleText, @NonNull CarnetView carnetView,
      @NonNull View detailsDivider, @NonNull View expiryDivider, @NonNull TextView fixedDateEnd,
      @NonNull TextView fixedDateStart, @NonNull TextView passengerClassPassengers,
      @NonNull PassengerClassesView passengerClasses, @NonNull ProgressBar progress,
      @NonNull TextView ticketDescription, @NonNull TextView ticketExpiry,
      @NonNull TextView ticketName, @NonNull ScrollView ticketScrollView,
      @NonNull StubVerificationWarningBinding verificationContainer) {
    this.rootView = rootView;
    this.actionActivate = actionActivate;
    this.actionCancel = actionCancel;
    this.actionConfirmActivation = actionConfirmActivation;
    this.actionConfirmContainer = actionConfirmContainer;
    this.activateFixedDateContainer = activateFixedDateContainer;
    this.activateSchedule = activateSchedule;
    this.activationWarningTitleText = activationWarningTitleText;
    this.carnetView = carnetView;
    this.detailsDivider = detailsDivider;
    this.expiryDivider = expiryDivider;
    this.fixedDateEnd = fixedDateEnd;
    this.fixedDateStart = fixedDateStart;
    this.passengerClassPassengers = passengerClassPassengers;
    this.passengerClasses = passengerClasses;
    this.progress = progress;
    this.ticketDescription = ticketDescription;
    this.ticketExpiry = ticketExpiry;
    this.ticketName = ticketName;
    this.ticketScrollView = ticketScrollView;
    this.verificationContainer = verificationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root rather than parent, while parent
    // still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_ticket_activation, parent, false);
    // Attaching by hand after inflation requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout without one of the twenty ids fails as soon as
    // it is inflated.
    return bind(root);
  }

  @NonNull
  public static FragmentTicketActivationBinding bind(@NonNull View rootView) {
    // Always holds the most recent lookup's id, which after a break is the one that came back
    // null.
    int id;
    // Twenty checks run in field order, and the first null ends the block, so later views are
    // never looked up and a layout missing several ids reports only the earliest one.
    missingId: {
      id = R.id.action_activate;
      MaterialButton actionActivate = ViewBindings.findChildViewById(rootView, id);
      if (actionActivate == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm_activation;
      MaterialButton actionConfirmActivation = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirmActivation == null) {
        break missingId;
      }

      id = R.id.action_confirm_container;
      ConstraintLayout actionConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirmContainer == null) {
        break missingId;
      }

      id = R.id.activate_fixed_date_container;
      LinearLayout activateFixedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateFixedDateContainer == null) {
        break missingId;
      }

      id = R.id.activate_schedule;
      TextView activateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (activateSchedule == null) {
        break missingId;
      }

      id = R.id.activation_warning_title_text;
      TextView activationWarningTitleText = ViewBindings.findChildViewById(rootView, id);
      if (activationWarningTitleText == null) {
        break missingId;
      }

      id = R.id.carnet_view;
      // The generic result is cast to CarnetView on assignment, so a view of another class under
      // carnet_view raises a ClassCastException rather than the missing-view error; the same holds
      // for the PassengerClassesView lookup.
      CarnetView carnetView = ViewBindings.findChildViewById(rootView, id);
      if (carnetView == null) {
        break missingId;
      }

      id = R.id.details_divider;
      View detailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsDivider == null) {
        break missingId;
      }

      id = R.id.expiry_divider;
      View expiryDivider = ViewBindings.findChildViewById(rootView, id);
      if (expiryDivider == null) {
        break missingId;
      }

      id = R.id.fixed_date_end;
      TextView fixedDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (fixedDateEnd == null) {
        break missingId;
      }

      id = R.id.fixed_date_start;
      TextView fixedDateStart = ViewBindings.findChildViewById(rootView, id);
      if (fixedDateStart == null) {
        break missingId;
      }

      id = R.id.passenger_class_passengers;
      TextView passengerClassPassengers = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassPassengers == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_expiry;
      TextView ticketExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiry == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_scroll_view;
      ScrollView ticketScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ticketScrollView == null) {
        break missingId;
      }

      id = R.id.verification_container;
      // Kept as a plain View here; only its presence is checked before the nested bind.
      View verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }
      // StubVerificationWarningBinding.bind resolves the stub's own children from this container;
      // the resulting binding, not the raw view, is what goes into the constructor.
      StubVerificationWarningBinding binding_verificationContainer = StubVerificationWarningBinding.bind(verificationContainer);

      // Casting rootView assumes the layout root is a ConstraintLayout; any other type fails with
      // a ClassCastException after all twenty lookups have passed.
      return new FragmentTicketActivationBinding((ConstraintLayout) rootView, actionActivate,
          actionCancel, actionConfirmActivation, actionConfirmContainer,
          activateFixedDateContainer, activateSchedule, activationWarningTitleText, carnetView,
          detailsDivider, expiryDivider, fixedDateEnd, fixedDateStart, passengerClassPassengers,
          passengerClasses, progress, ticketDescription, ticketExpiry, ticketName,
          ticketScrollView, binding_verificationContainer);
    }
    // For example, if ticket_expiry were absent, every check through ticket_description would
    // pass, id would hold R.id.ticket_expiry, and the message would end in id/ticket_expiry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the readable resource name, so the failure points at the layout id
    // rather than at a Java field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
