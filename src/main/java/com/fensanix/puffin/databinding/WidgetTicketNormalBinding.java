/*
 * Binds the widget_ticket_normal layout to typed fields, either by inflating the layout through
 * inflate or by wrapping an existing tree with bind. bind looks up eleven child IDs in order,
 * stops at the first one missing and throws with that ID's resource name. The root itself is also
 * exposed as widgetBackground, so that field and getRoot return the same RelativeLayout.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class WidgetTicketNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buyButton;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView multipleTickets;

  @NonNull
  public final ImageView ticketIndicator;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The same object as rootView: bind takes it from the root instead of looking it up, so changes
   * made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after each lookup
   * has returned a view.
   */
  private WidgetTicketNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buyButton,
      @NonNull ImageView contentBackground, @NonNull RelativeLayout contentLayout,
      @NonNull TextView emptyView, @NonNull ImageView icon, @NonNull TextView multipleTickets,
      @NonNull ImageView ticketIndicator, @NonNull TextView ticketName, @NonNull TextView title,
      @NonNull ImageView titleBackground, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout widgetBackground) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.contentBackground = contentBackground;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.icon = icon;
    this.multipleTickets = multipleTickets;
    this.ticketIndicator = ticketIndicator;
    this.ticketName = ticketName;
    this.title = title;
    this.titleBackground = titleBackground;
    this.titleLayout = titleLayout;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTicketNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static WidgetTicketNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new view and not parent; attaching by
    // hand below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.widget_ticket_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labeled block with id naming the missing view; when all
   * succeed, control falls through to the return.
   */
  @NonNull
  public static WidgetTicketNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_button;
      ImageView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.multiple_tickets;
      TextView multipleTickets = ViewBindings.findChildViewById(rootView, id);
      if (multipleTickets == null) {
        break missingId;
      }

      id = R.id.ticket_indicator;
      ImageView ticketIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketIndicator == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast and reused, not looked up. A root that is not a RelativeLayout fails here
      // with a ClassCastException, after every child was found.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      return new WidgetTicketNormalBinding((RelativeLayout) rootView, buyButton, contentBackground,
          contentLayout, emptyView, icon, multipleTickets, ticketIndicator, ticketName, title,
          titleBackground, titleLayout, widgetBackground);
    }
    // Reached only through a break. For example, if empty_view is absent, id is R.id.empty_view
    // and the message ends with its resource name, and the checks for icon and later IDs never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
