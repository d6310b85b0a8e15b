/*
 * Holds typed references to the root LinearLayout and three child views of the favourite-stop
 * layout. Both inflate overloads build the view tree and hand it to bind. bind finds each child by
 * id and builds the binding only when all three exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;

/**
 * A view binding for the layout widget_list_favourite_stop.xml.
 */
public final class WidgetListFavouriteStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineListView linesServed;

  @NonNull
  public final TextView standIndicator;

  @NonNull
  public final TextView stopName;

  /**
   * Private, so every instance comes through bind, with all fields already found non-null.
   */
  private WidgetListFavouriteStopBinding(@NonNull LinearLayout rootView,
      @NonNull LineListView linesServed, @NonNull TextView standIndicator,
      @NonNull TextView stopName) {
    this.rootView = rootView;
    this.linesServed = linesServed;
    this.standIndicator = standIndicator;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListFavouriteStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListFavouriteStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. Attaching is then
    // done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_list_favourite_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListFavouriteStopBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view and
    // skips the later ones. If stand_indicator is absent, the message names it even when stop_name
    // is absent too.
    missingId: {
      id = R.id.lines_served;
      LineListView linesServed = ViewBindings.findChildViewById(rootView, id);
      if (linesServed == null) {
        break missingId;
      }

      id = R.id.stand_indicator;
      TextView standIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standIndicator == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      return new WidgetListFavouriteStopBinding((LinearLayout) rootView, linesServed,
          standIndicator, stopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
