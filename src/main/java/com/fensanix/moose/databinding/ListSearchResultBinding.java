/*
 * Inflates or wraps the list_search_result layout and keeps typed references to four children:
 * distance, locality and name texts plus an icon image. Both inflate overloads funnel into bind.
 * bind finds each child by id in a fixed order and only returns a binding when all four exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.fensanix.moose.databinding;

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

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class ListSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultDistance;

  @NonNull
  public final ImageView searchResultIcon;

  @NonNull
  public final TextView searchResultLocality;

  @NonNull
  public final TextView searchResultName;

  /**
   * Reachable only from bind, which passes views already checked as non-null.
   */
  private ListSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchResultDistance, @NonNull ImageView searchResultIcon, @NonNull TextView searchResultLocality, @NonNull TextView searchResultName) {
    this.rootView = rootView;
    this.searchResultDistance = searchResultDistance;
    this.searchResultIcon = searchResultIcon;
    this.searchResultLocality = searchResultLocality;
    this.searchResultName = searchResultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and goes to the throw. id keeps the id
    // whose lookup failed.
    missingId: {
      id = R.id.search_result_distance;
      TextView searchResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (searchResultDistance == null) {
        break missingId;
      }

      id = R.id.search_result_icon;
      ImageView searchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultIcon == null) {
        break missingId;
      }

      id = R.id.search_result_locality;
      TextView searchResultLocality = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLocality == null) {
        break missingId;
      }

      // If distance, icon and locality are found but this lookup returns null, id is
      // search_result_name and that name is reported.
      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListSearchResultBinding((ConstraintLayout) rootView, searchResultDistance, searchResultIcon, searchResultLocality, searchResultName);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
