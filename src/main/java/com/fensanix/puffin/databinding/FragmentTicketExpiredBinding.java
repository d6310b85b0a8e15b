/*
 * Binds fragment_ticket_expired: a FrameLayout root, a NestedScrollView, a TextView ticket_expiry
 * and two MaterialButtons, view_tickets and ticket_buy. bind searches for the four ids in that
 * order and constructs the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_ticket_expired.
 */
public final class FragmentTicketExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView ticketExpiry;

  @NonNull
  public final MaterialButton viewTickets;

  @NonNull
  public final MaterialButton ticketBuy;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantees
   * every field is non-null.
   */
  private FragmentTicketExpiredBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollContainer, @NonNull TextView ticketExpiry, @NonNull MaterialButton viewTickets, @NonNull MaterialButton ticketBuy) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.ticketExpiry = ticketExpiry;
    this.viewTickets = viewTickets;
    this.ticketBuy = ticketBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; either way the root
    // still reaches bind.
    View root = inflater.inflate(R.layout.fragment_ticket_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketExpiredBinding bind(@NonNull View rootView) {
    int id;
    // With scroll_container and ticket_expiry found but view_tickets missing, the break leaves id
    // on view_tickets, and ticket_buy is never searched.
    missingId: {
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.ticket_expiry;
      TextView ticketExpiry = ViewBindings.findChildViewById(rootView, id);
      if (ticketExpiry == null) {
        break missingId;
      }

      id = R.id.view_tickets;
      MaterialButton viewTickets = ViewBindings.findChildViewById(rootView, id);
      if (viewTickets == null) {
        break missingId;
      }

      id = R.id.ticket_buy;
      MaterialButton ticketBuy = ViewBindings.findChildViewById(rootView, id);
      if (ticketBuy == null) {
        break missingId;
      }

      // The cast ties this binding to a FrameLayout root; a layout with another root type fails
      // here with ClassCastException.
      return new FragmentTicketExpiredBinding((FrameLayout) rootView, scrollContainer, ticketExpiry, viewTickets, ticketBuy);
    }
    // getResourceName resolves the failing int id to its resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
