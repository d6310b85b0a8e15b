/*
 * Binds the list_omni_search_result layout, and its bind() is also applied to the location_search
 * child of ListOmniSearchHeaderBinding. inflate() creates the tree and passes its root to bind(),
 * which finds four required children in the order body, distance, icon, title and returns them
 * with the root. The first absent id ends in a NullPointerException with its resource name.
 */
package com.fensanix.features.omni_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.omni_search.R;

/**
 * A view binding for list_omni_search_result.
 */
public final class ListOmniSearchResultBinding implements ViewBinding {
  /**
   * getRoot() returns this root; when bound from the header, it is the header's location_search
   * view rather than a separately inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView resultBody;

  @NonNull
  public final TextView resultDistance;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  private ListOmniSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resultBody, @NonNull TextView resultDistance, @NonNull ImageView resultIcon,
      @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.resultBody = resultBody;
    this.resultDistance = resultDistance;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOmniSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOmniSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_omni_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOmniSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // When this is called from ListOmniSearchHeaderBinding.bind(), a missing id here ends that
    // outer binding too, with this layout's id in the message.
    missingId: {
      id = R.id.result_body;
      TextView resultBody = ViewBindings.findChildViewById(rootView, id);
      if (resultBody == null) {
        break missingId;
      }

      id = R.id.result_distance;
      TextView resultDistance = ViewBindings.findChildViewById(rootView, id);
      if (resultDistance == null) {
        break missingId;
      }

      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other type throws ClassCastException after
      // all four lookups succeed.
      return new ListOmniSearchResultBinding((ConstraintLayout) rootView, resultBody,
          resultDistance, resultIcon, resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
