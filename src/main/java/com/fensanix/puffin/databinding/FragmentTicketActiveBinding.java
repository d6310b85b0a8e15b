/*
 * Gives typed access to sixteen entries below the FrameLayout root of fragment_ticket_active. bind
 * walks their ids in a fixed order, from ticket_toolbar through passenger_classes_divider,
 * stopping at the first one it cannot find and throwing a NullPointerException that names it. The
 * toolbar is the only entry kept as a nested binding rather than a view: its view is handed to
 * IncludeTicketToolbarBinding.bind before the remaining lookups run. The constructor is private,
 * so every instance comes from bind with all fields set.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.features.tickets.ui.view.BarcodeView;
import com.fensanix.features.tickets.ui.view.ClockTextView;
import com.fensanix.features.tickets.ui.view.CountdownTimerView;
import com.fensanix.features.tickets.ui.view.WordContainerTextureView;
import com.fensanix.puffin.R;
import com.fensanix.puffin.ui.view.PassengerClassesView;

/**
 * Binding for fragment_ticket_active.
 */
public final class FragmentTicketActiveBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout. It is not looked up by id, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding for the included toolbar rather than the view itself; the views inside the
   * include are reached through this object.
   */
  @NonNull
  public final IncludeTicketToolbarBinding ticketToolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final WordContainerTextureView wordContainer;

  @NonNull
  public final ClockTextView currentTime;

  @NonNull
  public final CountdownTimerView countdown;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView ticketDescription;

  @NonNull
  public final TextView ticketActivationStatusExpiry;

  @NonNull
  public final FrameLayout barcodeContainer;

  @NonNull
  public final BarcodeView qrCode;

  @NonNull
  public final FrameLayout userPictureContainer;

  @NonNull
  public final ImageView userPicture;

  @NonNull
  public final PassengerClassesView passengerClasses;

  @NonNull
  public final TextView passengerClassPassengers;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View passengerClassesDivider;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * field list: several parameters share a type, so a swapped pair would still compile.
   */
  private FragmentTicketActiveBinding(@NonNull FrameLayout rootView, @NonNull IncludeTicketToolbarBinding ticketToolbar, @NonNull ProgressBar progress, @NonNull NestedScrollView scrollContainer, @NonNull WordContainerTextureView wordContainer, @NonNull ClockTextView currentTime, @NonNull CountdownTimerView countdown, @NonNull TextView ticketName, @NonNull TextView ticketDescription, @NonNull TextView ticketActivationStatusExpiry, @NonNull FrameLayout barcodeContainer, @NonNull BarcodeView qrCode, @NonNull FrameLayout userPictureContainer, @NonNull ImageView userPicture, @NonNull PassengerClassesView passengerClasses, @NonNull TextView passengerClassPassengers, @NonNull View passengerClassesDivider) {
    this.rootView = rootView;
    this.ticketToolbar = ticketToolbar;
    this.progress = progress;
    this.scrollContainer = scrollContainer;
    this.wordContainer = wordContainer;
    this.currentTime = currentTime;
    this.countdown = countdown;
    this.ticketName = ticketName;
    this.ticketDescription = ticketDescription;
    this.ticketActivationStatusExpiry = ticketActivationStatusExpiry;
    this.barcodeContainer = barcodeContainer;
    this.qrCode = qrCode;
    this.userPictureContainer = userPictureContainer;
    this.userPicture = userPicture;
    this.passengerClasses = passengerClasses;
    this.passengerClassPassengers = passengerClassPassengers;
    this.passengerClassesDivider = passengerClassesDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. Attachment, when asked for, happens
    // through addView afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketActiveBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this one block so that a single exit path reports whichever id failed.
    // Later lookups never run once one fails.
    missingId: {
      id = R.id.ticket_toolbar;
      // Fetched as a plain View because it is passed on to the include's own bind rather than
      // stored directly.
      View ticketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketToolbar == null) {
        break missingId;
      }
      // This nested bind runs before progress is looked up, so any exception it throws surfaces
      // ahead of any missing id further down this list.
      IncludeTicketToolbarBinding binding_ticketToolbar = IncludeTicketToolbarBinding.bind(ticketToolbar);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.word_container;
      WordContainerTextureView wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      id = R.id.current_time;
      ClockTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownTimerView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      TextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_activation_status_expiry;
      TextView ticketActivationStatusExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketActivationStatusExpiry == null) {
        break missingId;
      }

      // barcode_container and qr_code are each looked up from the root, so the code does not
      // depend on which one contains the other; each only needs to lie below the root.
      id = R.id.barcode_container;
      FrameLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.qr_code;
      BarcodeView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.user_picture_container;
      FrameLayout userPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPictureContainer == null) {
        break missingId;
      }

      id = R.id.user_picture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.passenger_classes;
      PassengerClassesView passengerClasses = ViewBindings.findChildViewById(rootView, id);
      if (passengerClasses == null) {
        break missingId;
      }

      id = R.id.passenger_class_passengers;
      TextView passengerClassPassengers = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassPassengers == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all sixteen ids were found.
      id = R.id.passenger_classes_divider;
      View passengerClassesDivider = ViewBindings.findChildViewById(rootView, id);
      if (passengerClassesDivider == null) {
        break missingId;
      }

      // The binding is built from the wrapped toolbar binding, not the raw toolbar view found
      // above.
      return new FragmentTicketActiveBinding((FrameLayout) rootView, binding_ticketToolbar, progress, scrollContainer, wordContainer, currentTime, countdown, ticketName, ticketDescription, ticketActivationStatusExpiry, barcodeContainer, qrCode, userPictureContainer, userPicture, passengerClasses, passengerClassPassengers, passengerClassesDivider);
    }
    // This is reached only by a break. id still holds the value set by the failing step, for
    // example user_picture if every earlier lookup succeeded, and getResourceName turns it into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
