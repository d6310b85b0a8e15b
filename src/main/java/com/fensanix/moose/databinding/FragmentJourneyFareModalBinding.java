/*
 * Holds typed references to the views of the fare modal layout so callers can reach them without
 * doing their own lookups. Either inflate overload inflates the layout and hands the result to
 * bind. bind finds each required child by id in a fixed order. It builds the binding only when all
 * of them exist; otherwise it throws, naming the first id it could not find. The fields are final,
 * and the root is reached through getRoot.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentJourneyFareModalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so if the layout's top
   * element is another class, bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faresContainer;

  @NonNull
  public final ConstraintLayout headerContent;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final FrameLayout stickyHeader;

  @NonNull
  public final TextView stickyHeaderSubtitle;

  /**
   * Private, so bind is the only way to get an instance, and every field has already passed its
   * null check by the time it is set.
   */
  private FragmentJourneyFareModalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faresContainer, @NonNull ConstraintLayout headerContent,
      @NonNull ImageView iconClose, @NonNull FrameLayout stickyHeader,
      @NonNull TextView stickyHeaderSubtitle) {
    this.rootView = rootView;
    this.faresContainer = faresContainer;
    this.headerContent = headerContent;
    this.iconClose = iconClose;
    this.stickyHeader = stickyHeader;
    this.stickyHeaderSubtitle = stickyHeaderSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyFareModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFareModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment is done by the addView below, and the
    // parent still supplies layout params. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_journey_fare_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyFareModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fares_container;
      LinearLayout faresContainer = ViewBindings.findChildViewById(rootView, id);
      if (faresContainer == null) {
        break missingId;
      }

      id = R.id.header_content;
      ConstraintLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      FrameLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.sticky_header_subtitle;
      TextView stickyHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderSubtitle == null) {
        break missingId;
      }

      return new FragmentJourneyFareModalBinding((LinearLayout) rootView, faresContainer,
          headerContent, iconClose, stickyHeader, stickyHeaderSubtitle);
    }
    // Reached only through a break, with id still holding the first missing view's id. For
    // example, if icon_close is absent but the two views before it exist, the message names
    // icon_close's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
