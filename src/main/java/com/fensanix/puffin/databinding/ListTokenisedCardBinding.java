/*
 * Binds the list_tokenised_card layout to a LinearLayout root plus a card icon and a details
 * TextView. inflate creates the view tree, and bind resolves both children by ID and throws if
 * either is missing, so a returned instance always carries non-null views.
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

/**
 * Binding for list_tokenised_card.
 */
public final class ListTokenisedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardDetails;

  /**
   * Private: instances come from bind, which ensures every argument is non-null before this runs.
   */
  private ListTokenisedCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardIcon, @NonNull TextView cardDetails) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardDetails = cardDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTokenisedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTokenisedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tokenised_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTokenisedCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps past the return to the throw. With card_icon found and
    // card_details absent, id equals R.id.card_details and the exception names it.
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      return new ListTokenisedCardBinding((LinearLayout) rootView, cardIcon, cardDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
