/*
 * Binds the list_stop_visit layout, exposing ten typed fields besides the ConstraintLayout root;
 * one of them, container, is the root itself rather than a child found by id. Callers inflate
 * through either overload or pass an inflated view to bind. bind resolves nine child ids in name
 * order and throws a NullPointerException naming the first one missing.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineTextView;
import com.fensanix.moose.R;

public final class ListStopVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root without a lookup, so both references
   * act on one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView destination;

  @NonNull
  public final ConstraintLayout informationContainer;

  @NonNull
  public final ImageView journeyIndicator;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final FrameLayout linesContainer;

  /**
   * Declared as AppCompatTextView, not an image view; the view under live_icon must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView liveIcon;

  @NonNull
  public final TextView restrictionChip;

  /**
   * A ConstraintLayout Barrier is a helper that positions sibling views and draws nothing itself;
   * it is still a required child, so bind fails if it is missing.
   */
  @NonNull
  public final Barrier timeBarrier;

  @NonNull
  public final TextView visitTime;

  private ListStopVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView destination,
      @NonNull ConstraintLayout informationContainer, @NonNull ImageView journeyIndicator,
      @NonNull LineTextView lineText, @NonNull FrameLayout linesContainer,
      @NonNull AppCompatTextView liveIcon, @NonNull TextView restrictionChip,
      @NonNull Barrier timeBarrier, @NonNull TextView visitTime) {
    this.rootView = rootView;
    this.container = container;
    this.destination = destination;
    this.informationContainer = informationContainer;
    this.journeyIndicator = journeyIndicator;
    this.lineText = lineText;
    this.linesContainer = linesContainer;
    this.liveIcon = liveIcon;
    this.restrictionChip = restrictionChip;
    this.timeBarrier = timeBarrier;
    this.visitTime = visitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStopVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStopVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; bind then needs
    // that root, and attaching uses addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.list_stop_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStopVisitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as container with no lookup; this cast runs first, so a root of the
      // wrong type fails before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it holds the missing view's id;
      // for example, it is R.id.destination if that view is absent.
      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.information_container;
      ConstraintLayout informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.journey_indicator;
      ImageView journeyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (journeyIndicator == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.lines_container;
      FrameLayout linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.live_icon;
      AppCompatTextView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.restriction_chip;
      TextView restrictionChip = ViewBindings.findChildViewById(rootView, id);
      if (restrictionChip == null) {
        break missingId;
      }

      // A Barrier extends View, which is all findChildViewById needs, so it is found like any
      // other child.
      id = R.id.time_barrier;
      Barrier timeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeBarrier == null) {
        break missingId;
      }

      id = R.id.visit_time;
      TextView visitTime = ViewBindings.findChildViewById(rootView, id);
      if (visitTime == null) {
        break missingId;
      }

      // The root is supplied twice: once as rootView and once as container, which was cast from
      // the same view above.
      return new ListStopVisitBinding((ConstraintLayout) rootView, container, destination,
          informationContainer, journeyIndicator, lineText, linesContainer, liveIcon,
          restrictionChip, timeBarrier, visitTime);
    }
    // Reached only by break; the failed id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
