/*
 * Gives typed access to the list_journey_charge layout under a LinearLayout root. It holds the
 * origin icon, name and date-time; a destination group with its own icon, name and date-time; a
 * NoticeView; and a details container. inflate builds the tree and passes the root to bind, which
 * resolves nine children in declaration order and throws on the first missing one. Every field is
 * final and set once in the private constructor, so a holder is only built with all nine views
 * present.
 */
package com.fensanix.puffin.databinding;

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
import com.fensanix.core.ui.view.NoticeView;
import com.fensanix.puffin.R;

/**
 * Binding for list_journey_charge.
 */
public final class ListJourneyChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final TextView originName;

  @NonNull
  public final TextView originDatetime;

  /**
   * This group is bound separately from destIcon, destName and destDatetime. Each of them is found
   * from rootView, so bind does not check that they sit inside this group.
   */
  @NonNull
  public final LinearLayout destination;

  @NonNull
  public final ImageView destIcon;

  @NonNull
  public final TextView destName;

  @NonNull
  public final TextView destDatetime;

  @NonNull
  public final NoticeView incompleteJourney;

  @NonNull
  public final LinearLayout detailsContainer;

  private ListJourneyChargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView originIcon, @NonNull TextView originName, @NonNull TextView originDatetime, @NonNull LinearLayout destination, @NonNull ImageView destIcon, @NonNull TextView destName, @NonNull TextView destDatetime, @NonNull NoticeView incompleteJourney, @NonNull LinearLayout detailsContainer) {
    this.rootView = rootView;
    this.originIcon = originIcon;
    this.originName = originName;
    this.originDatetime = originDatetime;
    this.destination = destination;
    this.destIcon = destIcon;
    this.destName = destName;
    this.destDatetime = destDatetime;
    this.incompleteJourney = incompleteJourney;
    this.detailsContainer = detailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters, but attach is false so the returned view is the root.
    // The caller's attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargeBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself, so none of
    // these ids can match the root.
    missingId: {
      id = R.id.origin_icon;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.origin_name;
      TextView originName = ViewBindings.findChildViewById(rootView, id);
      if (originName == null) {
        break missingId;
      }

      id = R.id.origin_datetime;
      TextView originDatetime = ViewBindings.findChildViewById(rootView, id);
      if (originDatetime == null) {
        break missingId;
      }

      id = R.id.destination;
      LinearLayout destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.dest_icon;
      ImageView destIcon = ViewBindings.findChildViewById(rootView, id);
      if (destIcon == null) {
        break missingId;
      }

      id = R.id.dest_name;
      TextView destName = ViewBindings.findChildViewById(rootView, id);
      if (destName == null) {
        break missingId;
      }

      id = R.id.dest_datetime;
      TextView destDatetime = ViewBindings.findChildViewById(rootView, id);
      if (destDatetime == null) {
        break missingId;
      }

      id = R.id.incomplete_journey;
      // The lookup is generic, so a view with this id but of another type fails at the assignment
      // with ClassCastException instead of breaking out.
      NoticeView incompleteJourney = ViewBindings.findChildViewById(rootView, id);
      if (incompleteJourney == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      return new ListJourneyChargeBinding((LinearLayout) rootView, originIcon, originName, originDatetime, destination, destIcon, destName, destDatetime, incompleteJourney, detailsContainer);
    }
    // For example, if the first six lookups succeed and dest_datetime is null, id is
    // R.id.dest_datetime here and the message ends with its resource name. In that case
    // incomplete_journey and details_container are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
