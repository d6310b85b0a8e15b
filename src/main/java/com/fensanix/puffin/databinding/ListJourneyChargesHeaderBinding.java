/*
 * Holds direct references to the root LinearLayout and six child views of the
 * list_journey_charges_header layout, so callers skip repeated ID lookups. inflate builds the view
 * tree and passes it to bind, and bind can also wrap a tree the caller already has. bind checks
 * each required child in a fixed order and throws on the first missing one, so a returned instance
 * has every field non-null.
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
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_journey_charges_header.
 */
public final class ListJourneyChargesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final MaterialButton actionChange;

  @NonNull
  public final LinearLayout relatedGroup;

  @NonNull
  public final TextView selectedSourceDetail;

  @NonNull
  public final TextView linkedCardCount;

  private ListJourneyChargesHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardIcon, @NonNull TextView cardNumber, @NonNull MaterialButton actionChange, @NonNull LinearLayout relatedGroup, @NonNull TextView selectedSourceDetail, @NonNull TextView linkedCardCount) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.actionChange = actionChange;
    this.relatedGroup = relatedGroup;
    this.selectedSourceDetail = selectedSourceDetail;
    this.linkedCardCount = linkedCardCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the inflated root instead of the parent,
    // while a non-null parent still supplies the root's layout parameters. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_charges_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labelled block skips the return and reaches the exception, with id
    // still holding the ID last tried. For example, if card_icon and card_number are found but
    // action_change is not, the message names action_change.
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.action_change;
      MaterialButton actionChange = ViewBindings.findChildViewById(rootView, id);
      if (actionChange == null) {
        break missingId;
      }

      id = R.id.related_group;
      LinearLayout relatedGroup = ViewBindings.findChildViewById(rootView, id);
      if (relatedGroup == null) {
        break missingId;
      }

      id = R.id.selected_source_detail;
      TextView selectedSourceDetail = ViewBindings.findChildViewById(rootView, id);
      if (selectedSourceDetail == null) {
        break missingId;
      }

      id = R.id.linked_card_count;
      TextView linkedCardCount = ViewBindings.findChildViewById(rootView, id);
      if (linkedCardCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ListJourneyChargesHeaderBinding((LinearLayout) rootView, cardIcon, cardNumber, actionChange, relatedGroup, selectedSourceDetail, linkedCardCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
