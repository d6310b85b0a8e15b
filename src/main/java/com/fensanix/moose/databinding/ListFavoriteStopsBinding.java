/*
 * Binds one row of the list_favorite_stops layout: a delete button image, a LineListView and two
 * text views. inflate loads the layout and passes the root to bind. bind resolves the four
 * children in order and either returns a fully populated instance or throws naming the first
 * absent id.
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

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;

public final class ListFavoriteStopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Shares its id name with the ConstraintLayout field in InfoStopModalBinding. Here it is typed
   * LineListView because this binding resolves the id against its own layout's views.
   */
  @NonNull
  public final LineListView linesServedContainer;

  @NonNull
  public final TextView stopInfo;

  @NonNull
  public final TextView stopName;

  private ListFavoriteStopsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull LineListView linesServedContainer,
      @NonNull TextView stopInfo, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.linesServedContainer = linesServedContainer;
    this.stopInfo = stopInfo;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFavoriteStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below only if requested; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_favorite_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFavoriteStopsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the missing view. If
    // stop_info is absent, stop_name is never searched.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      LineListView linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      id = R.id.stop_info;
      TextView stopInfo = ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListFavoriteStopsBinding((ConstraintLayout) rootView, deleteButton,
          linesServedContainer, stopInfo, stopName);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
