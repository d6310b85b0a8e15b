/*
 * Binds the include_ticket_toolbar layout, whose FrameLayout root is itself exposed as
 * ticketToolbar, alongside a coverage TextView and a back ImageView. bind checks the two child IDs
 * and throws naming the first one absent; inflate builds the tree and defers to bind.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class IncludeTicketToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketCoverage;

  /**
   * The same FrameLayout as rootView; bind obtains it by casting the root, so it is never looked
   * up by ID.
   */
  @NonNull
  public final FrameLayout ticketToolbar;

  @NonNull
  public final ImageView ticketToolbarBack;

  private IncludeTicketToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ticketCoverage, @NonNull FrameLayout ticketToolbar,
      @NonNull ImageView ticketToolbarBack) {
    this.rootView = rootView;
    this.ticketCoverage = ticketCoverage;
    this.ticketToolbar = ticketToolbar;
    this.ticketToolbarBack = ticketToolbarBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTicketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTicketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ticket_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTicketToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ticket_coverage;
      TextView ticketCoverage = ViewBindings.findChildViewById(rootView, id);
      if (ticketCoverage == null) {
        break missingId;
      }

      // Placed between the two lookups; a root that is not a FrameLayout throws ClassCastException
      // here, before ticket_toolbar_back is checked.
      FrameLayout ticketToolbar = (FrameLayout) rootView;

      // id is overwritten only now, so a failure here reports ticket_toolbar_back and a failure
      // above reports ticket_coverage.
      id = R.id.ticket_toolbar_back;
      ImageView ticketToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ticketToolbarBack == null) {
        break missingId;
      }

      return new IncludeTicketToolbarBinding((FrameLayout) rootView, ticketCoverage, ticketToolbar,
          ticketToolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
