/*
 * Holds typed references to the twenty-one child views of the event detail screen and its
 * CoordinatorLayout root, so callers reach each view through a field instead of repeated lookups.
 * Both inflate methods build the view tree and pass its root to bind. bind finds every child by id
 * in a fixed order and stops at the first one missing. Only bind calls the private constructor, so
 * any instance that exists has every field set to a view found under the same root.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ExpandableTextView;
import com.fensanix.events.R;

/**
 * The activity_whatson_detail layout: header image, title and details of an event, attraction or
 * reward, its expandable body, links and the get-me-here button.
 */
public final class ActivityWhatsonDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * not by a lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor and holds the view found under the root
   * for the matching id, here accessibility_list.
   */
  @NonNull
  public final TextView accessibilityList;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView attractionDistance;

  @NonNull
  public final LinearLayout attractionLayout;

  @NonNull
  public final TextView attractionTitle;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout eventDetailsContainer;

  /**
   * Bound through its own id, expand_text_view, apart from expandableText below; bind demands
   * both, so a layout carrying only one of them fails.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final Button getMeHere;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final TextView priceFrom;

  @NonNull
  public final LinearLayout priceFromContainer;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView simpleText;

  /**
   * Typed as plain View, so any view class carrying the text_fade id satisfies bind.
   */
  @NonNull
  public final View textFade;

  /**
   * Stores the views as given and does no lookups or checks of its own, so the non-null promise on
   * the fields rests on bind having found each view first.
   */
  private ActivityWhatsonDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accessibilityList, @NonNull TextView area,
      @NonNull TextView attractionDistance, @NonNull LinearLayout attractionLayout,
      @NonNull TextView attractionTitle, @NonNull LinearLayout contentContainer,
      @NonNull TextView contentTitle, @NonNull TextView date, @NonNull LinearLayout dateLayout,
      @NonNull TextView distance, @NonNull LinearLayout eventDetailsContainer,
      @NonNull ExpandableTextView expandTextView, @NonNull TextView expandableText,
      @NonNull Button getMeHere, @NonNull AppCompatImageView image,
      @NonNull LinearLayout linksContainer, @NonNull TextView priceFrom,
      @NonNull LinearLayout priceFromContainer, @NonNull NestedScrollView scroller,
      @NonNull TextView simpleText, @NonNull View textFade) {
    this.rootView = rootView;
    this.accessibilityList = accessibilityList;
    this.area = area;
    this.attractionDistance = attractionDistance;
    this.attractionLayout = attractionLayout;
    this.attractionTitle = attractionTitle;
    this.contentContainer = contentContainer;
    this.contentTitle = contentTitle;
    this.date = date;
    this.dateLayout = dateLayout;
    this.distance = distance;
    this.eventDetailsContainer = eventDetailsContainer;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.getMeHere = getMeHere;
    this.image = image;
    this.linksContainer = linksContainer;
    this.priceFrom = priceFrom;
    this.priceFromContainer = priceFromContainer;
    this.scroller = scroller;
    this.simpleText = simpleText;
    this.textFade = textFade;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params,
   * and the caller must add the returned root to a container.
   */
  @NonNull
  public static ActivityWhatsonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false only supplies layout params for the root; the
   * caller adds the view later.
   */
  @NonNull
  public static ActivityWhatsonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_whatson_detail, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must itself be a
   * CoordinatorLayout, or the cast at the end throws ClassCastException once all children have
   * been found.
   */
  @NonNull
  public static ActivityWhatsonDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Ids are tried in this order, so when several are missing the message names the first; if
      // both area and date are absent, the exception names area.
      id = R.id.accessibility_list;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException on assignment instead of coming back null.
      TextView accessibilityList = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityList == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.attraction_distance;
      TextView attractionDistance = ViewBindings.findChildViewById(rootView, id);
      if (attractionDistance == null) {
        break missingId;
      }

      id = R.id.attraction_layout;
      LinearLayout attractionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attractionLayout == null) {
        break missingId;
      }

      id = R.id.attraction_title;
      TextView attractionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionTitle == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.event_details_container;
      LinearLayout eventDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsContainer == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.get_me_here;
      Button getMeHere = ViewBindings.findChildViewById(rootView, id);
      if (getMeHere == null) {
        break missingId;
      }

      // The image must be an AppCompatImageView or a subclass; a plain ImageView under this id
      // would fail the cast on assignment.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.links_container;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }

      id = R.id.price_from;
      TextView priceFrom = ViewBindings.findChildViewById(rootView, id);
      if (priceFrom == null) {
        break missingId;
      }

      id = R.id.price_from_container;
      LinearLayout priceFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceFromContainer == null) {
        break missingId;
      }

      // R.id.scroller is the same constant the translation binding looks up, because id constants
      // are shared across the app's layouts.
      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.simple_text;
      TextView simpleText = ViewBindings.findChildViewById(rootView, id);
      if (simpleText == null) {
        break missingId;
      }

      id = R.id.text_fade;
      View textFade = ViewBindings.findChildViewById(rootView, id);
      if (textFade == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned a view.
      return new ActivityWhatsonDetailBinding((CoordinatorLayout) rootView,
          accessibilityList, area, attractionDistance, attractionLayout, attractionTitle, contentContainer, contentTitle, date, dateLayout, distance, eventDetailsContainer, expandTextView, expandableText, getMeHere, image, linksContainer, priceFrom, priceFromContainer, scroller, simpleText, textFade);
    }
    // id still holds the last id tried, which is the missing one; getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout without a required id fails when bound rather
    // than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
