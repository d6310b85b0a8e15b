/*
 * Binds one event row's LinearLayout root to its nine child views: three date parts, the expanded
 * date, image, title, place, distance and price. The inflate methods build the row and pass it to
 * bind. bind looks up all nine ids in turn and throws, naming the first missing one, before any
 * binding is created. Holding the row's views in fields lets a caller fill a row many times
 * without repeating the lookups.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

/**
 * One event row of the list_event layout: the date block, image, title, dates, place, distance
 * and price.
 */
public final class ListEventBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view found under the row for its id and never changes after construction.
   */
  @NonNull
  public final TextView eventDateDay;

  @NonNull
  public final TextView eventDateDayWeek;

  @NonNull
  public final TextView eventDateMonth;

  @NonNull
  public final TextView eventDistance;

  @NonNull
  public final TextView eventExpandedDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventPriceFrom;

  @NonNull
  public final TextView eventTitle;

  /**
   * Called only by bind once all nine views were found, so none of the fields is ever null.
   */
  private ListEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDateDay,
      @NonNull TextView eventDateDayWeek, @NonNull TextView eventDateMonth,
      @NonNull TextView eventDistance, @NonNull TextView eventExpandedDate,
      @NonNull ImageView eventImage, @NonNull TextView eventLocation,
      @NonNull TextView eventPriceFrom, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventDateDay = eventDateDay;
    this.eventDateDayWeek = eventDateDayWeek;
    this.eventDateMonth = eventDateMonth;
    this.eventDistance = eventDistance;
    this.eventExpandedDate = eventExpandedDate;
    this.eventImage = eventImage;
    this.eventLocation = eventLocation;
    this.eventPriceFrom = eventPriceFrom;
    this.eventTitle = eventTitle;
  }

  /**
   * Returns LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the row's layout_ attributes are not turned into layout params until it is
   * added.
   */
  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the list as parent with attachToParent false lets the row take layout params from the
   * list while the list stays in charge of adding it.
   */
  @NonNull
  public static ListEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.list_event, parent, false);
    // Only when attaching must parent be non-null; the row is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout root with all nine ids beneath it; another root class fails the cast
   * after the lookups.
   */
  @NonNull
  public static ListEventBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Ids are tried in field order; a row missing both event_date_day and event_title reports
      // event_date_day.
      id = R.id.event_date_day;
      TextView eventDateDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDay == null) {
        break missingId;
      }

      id = R.id.event_date_day_week;
      TextView eventDateDayWeek = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDayWeek == null) {
        break missingId;
      }

      id = R.id.event_date_month;
      TextView eventDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventDateMonth == null) {
        break missingId;
      }

      id = R.id.event_distance;
      TextView eventDistance = ViewBindings.findChildViewById(rootView, id);
      if (eventDistance == null) {
        break missingId;
      }

      id = R.id.event_expanded_date;
      TextView eventExpandedDate = ViewBindings.findChildViewById(rootView, id);
      if (eventExpandedDate == null) {
        break missingId;
      }

      id = R.id.event_image;
      // A child with this id must be an ImageView or a subclass, or the assignment throws
      // ClassCastException.
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_price_from;
      TextView eventPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (eventPriceFrom == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as its parameters.
      return new ListEventBinding((LinearLayout) rootView,
          eventDateDay, eventDateDayWeek, eventDateMonth, eventDistance, eventExpandedDate, eventImage, eventLocation, eventPriceFrom, eventTitle);
    }
    // id holds the id whose lookup came back null; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
