/*
 * Binds the list_user_ticket layout, a FrameLayout root around a single UserTicketView, to typed
 * fields. Both inflate overloads inflate without attaching, add the root to the parent if asked,
 * and then defer to bind. bind is also the entry point for an existing view, and it throws if
 * ticket_view cannot be found.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.tickets.ui.view.UserTicketView;
import com.fensanix.puffin.R;

public final class ListUserTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserTicketView ticketView;

  private ListUserTicketBinding(@NonNull FrameLayout rootView,
      @NonNull UserTicketView ticketView) {
    this.rootView = rootView;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_user_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ticket_view;
      UserTicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type fails with a
      // ClassCastException rather than the missing-view error.
      return new ListUserTicketBinding((FrameLayout) rootView, ticketView);
    }
    // Reached only through the break above, so id here is always R.id.ticket_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
