/*
 * Wraps the inflated fragment_list_user_tickets layout and holds typed references to twelve of its
 * descendant views, plus a nested binding for the included wrong-date-time container. Callers
 * either use one of the inflate overloads, which inflate the layout and pass its root to bind, or
 * call bind directly on a view that is already inflated. bind looks up each required view by id in
 * a fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. Every field is final, and getRoot returns the same
 * ConstraintLayout whose descendants the lookups searched.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentListUserTicketsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so the ViewBinding contract returns exactly
   * the view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addTicket;

  @NonNull
  public final ImageView advertIcon;

  @NonNull
  public final MaterialButton buttonHeartbeatInformation;

  @NonNull
  public final MaterialButton buttonHeartbeatRefresh;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout heartbeatDisabledLayout;

  @NonNull
  public final TextView heartbeatDisabledText;

  @NonNull
  public final TextView heartbeatDisabledTitle;

  @NonNull
  public final ProgressBar heartbeatProgress;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A nested binding rather than a raw view: the children of the included container are reached
   * through this object's own fields.
   */
  @NonNull
  public final WrongDateTimeLayoutBinding wrongDateTimeContainer;

  private FragmentListUserTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addTicket, @NonNull ImageView advertIcon,
      @NonNull MaterialButton buttonHeartbeatInformation,
      @NonNull MaterialButton buttonHeartbeatRefresh, @NonNull ImageView chevron,
      @NonNull View divider, @NonNull ConstraintLayout heartbeatDisabledLayout,
      @NonNull TextView heartbeatDisabledText, @NonNull TextView heartbeatDisabledTitle,
      @NonNull ProgressBar heartbeatProgress, @NonNull TextView label,
      @NonNull RecyclerView recycler,
      @NonNull WrongDateTimeLayoutBinding wrongDateTimeContainer) {
    this.rootView = rootView;
    this.addTicket = addTicket;
    this.advertIcon = advertIcon;
    this.buttonHeartbeatInformation = buttonHeartbeatInformation;
    this.buttonHeartbeatRefresh = buttonHeartbeatRefresh;
    this.chevron = chevron;
    this.divider = divider;
    this.heartbeatDisabledLayout = heartbeatDisabledLayout;
    this.heartbeatDisabledText = heartbeatDisabledText;
    this.heartbeatDisabledTitle = heartbeatDisabledTitle;
    this.heartbeatProgress = heartbeatProgress;
    this.label = label;
    this.recycler = recycler;
    this.wrongDateTimeContainer = wrongDateTimeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListUserTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListUserTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, while passing parent still lets it build layout params that suit that parent.
    View root = inflater.inflate(R.layout.fragment_list_user_tickets, parent, false);
    // Attaching by hand afterwards keeps the returned root the inflated view; a caller that passes
    // true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both resolves the children and validates the layout, so a layout that loses a required
    // id fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentListUserTicketsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup returned null, which the exception message below needs.
    int id;
    // Each step sets id first, then breaks out of this block on null and skips construction; the
    // checks run in field order, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.add_ticket;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no such view is present.
      ConstraintLayout addTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.advert_icon;
      ImageView advertIcon = ViewBindings.findChildViewById(rootView, id);
      if (advertIcon == null) {
        break missingId;
      }

      id = R.id.button_heartbeat_information;
      MaterialButton buttonHeartbeatInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeartbeatInformation == null) {
        break missingId;
      }

      id = R.id.button_heartbeat_refresh;
      MaterialButton buttonHeartbeatRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeartbeatRefresh == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_layout;
      ConstraintLayout heartbeatDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledLayout == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_text;
      TextView heartbeatDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledText == null) {
        break missingId;
      }

      id = R.id.heartbeat_disabled_title;
      TextView heartbeatDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDisabledTitle == null) {
        break missingId;
      }

      id = R.id.heartbeat_progress;
      ProgressBar heartbeatProgress = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatProgress == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_container;
      View wrongDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeContainer == null) {
        break missingId;
      }
      // The include's root view is handed to WrongDateTimeLayoutBinding.bind, which resolves that
      // layout's own children; only the container's presence was checked here.
      WrongDateTimeLayoutBinding binding_wrongDateTimeContainer = WrongDateTimeLayoutBinding.bind(wrongDateTimeContainer);

      // The cast requires the inflated root to be a ConstraintLayout; any other root type ends in
      // a ClassCastException rather than the missing-id error.
      return new FragmentListUserTicketsBinding((ConstraintLayout) rootView, addTicket, advertIcon,
          buttonHeartbeatInformation, buttonHeartbeatRefresh, chevron, divider,
          heartbeatDisabledLayout, heartbeatDisabledText, heartbeatDisabledTitle, heartbeatProgress,
          label, recycler, binding_wrongDateTimeContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // for example com.fensanix.puffin:id/add_ticket when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
