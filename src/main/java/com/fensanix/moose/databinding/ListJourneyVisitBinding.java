/*
 * Inflates or wraps the list_journey_visit layout and keeps typed references to five child views:
 * an indicator image, the line views above and below it, and the stop name and time texts. Both
 * inflate overloads pass the new root to bind. bind checks the children in a fixed order and only
 * builds the binding if all five are found. Otherwise it throws, naming the first one that is
 * absent.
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
public final class ListJourneyVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView visitIndicator;

  @NonNull
  public final View visitIndicatorLineBottom;

  @NonNull
  public final View visitIndicatorLineTop;

  @NonNull
  public final TextView visitStopName;

  @NonNull
  public final TextView visitTime;

  private ListJourneyVisitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView visitIndicator, @NonNull View visitIndicatorLineBottom, @NonNull View visitIndicatorLineTop, @NonNull TextView visitStopName, @NonNull TextView visitTime) {
    this.rootView = rootView;
    this.visitIndicator = visitIndicator;
    this.visitIndicatorLineBottom = visitIndicatorLineBottom;
    this.visitIndicatorLineTop = visitIndicatorLineTop;
    this.visitStopName = visitStopName;
    this.visitTime = visitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent then adds the root by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_journey_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyVisitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Leaving this block by break skips the return and falls through to the throw below. Finishing
    // it returns the binding.
    missingId: {
      id = R.id.visit_indicator;
      ImageView visitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicator == null) {
        break missingId;
      }

      // Checks run in the order indicator, bottom line, top line, stop name, time. For example, if
      // the indicator is found but the bottom line is not, id is left as
      // visit_indicator_line_bottom and that name is reported.
      id = R.id.visit_indicator_line_bottom;
      View visitIndicatorLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicatorLineBottom == null) {
        break missingId;
      }

      id = R.id.visit_indicator_line_top;
      View visitIndicatorLineTop = ViewBindings.findChildViewById(rootView, id);
      if (visitIndicatorLineTop == null) {
        break missingId;
      }

      id = R.id.visit_stop_name;
      TextView visitStopName = ViewBindings.findChildViewById(rootView, id);
      if (visitStopName == null) {
        break missingId;
      }

      id = R.id.visit_time;
      TextView visitTime = ViewBindings.findChildViewById(rootView, id);
      if (visitTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ListJourneyVisitBinding((ConstraintLayout) rootView, visitIndicator, visitIndicatorLineBottom, visitIndicatorLineTop, visitStopName, visitTime);
    }
    // The resource name of the id last assigned goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
