/*
 * Wraps the view tree of the dialog_date_time_picker_journey_planner layout so callers reach its
 * fifteen named children through final fields instead of repeated id lookups. Either inflate
 * method builds the tree from the layout resource and passes its root to bind. bind finds every
 * required child and fails with a NullPointerException naming the first absent id. Only after all
 * lookups succeed does it call the private constructor. An instance holds view references and
 * nothing else, and getRoot returns the top-level LinearLayout of that tree.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class DialogDateTimePickerJourneyPlannerBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind casts it to LinearLayout, so a root of any
   * other class fails there with a ClassCastException and is never stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once in the constructor. bind never constructs an
   * instance while any lookup result is null, so none of these fields is null in a live object.
   */
  @NonNull
  public final TextView arriveBy;

  @NonNull
  public final ImageView arriveByIndicator;

  @NonNull
  public final LinearLayout arriveBySelectionContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ViewPager dateSettingsPager;

  @NonNull
  public final TextView departAt;

  @NonNull
  public final ImageView departAtIndicator;

  @NonNull
  public final LinearLayout departAtSelectionContainer;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout journeySettingsContainer;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final MaterialButton nowButton;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final NumberPicker timePickerHours;

  @NonNull
  public final NumberPicker timePickerMinutes;

  /**
   * Private so that bind is the only way to obtain an instance. It copies each reference as given
   * and performs no checks of its own.
   */
  private DialogDateTimePickerJourneyPlannerBinding(@NonNull LinearLayout rootView, @NonNull TextView arriveBy, @NonNull ImageView arriveByIndicator, @NonNull LinearLayout arriveBySelectionContainer, @NonNull MaterialButton cancelButton, @NonNull ViewPager dateSettingsPager, @NonNull TextView departAt, @NonNull ImageView departAtIndicator, @NonNull LinearLayout departAtSelectionContainer, @NonNull MaterialButton doneButton, @NonNull LinearLayout journeySettingsContainer, @NonNull ImageView leftArrow, @NonNull MaterialButton nowButton, @NonNull ImageView rightArrow, @NonNull NumberPicker timePickerHours, @NonNull NumberPicker timePickerMinutes) {
    this.rootView = rootView;
    this.arriveBy = arriveBy;
    this.arriveByIndicator = arriveByIndicator;
    this.arriveBySelectionContainer = arriveBySelectionContainer;
    this.cancelButton = cancelButton;
    this.dateSettingsPager = dateSettingsPager;
    this.departAt = departAt;
    this.departAtIndicator = departAtIndicator;
    this.departAtSelectionContainer = departAtSelectionContainer;
    this.doneButton = doneButton;
    this.journeySettingsContainer = journeySettingsContainer;
    this.leftArrow = leftArrow;
    this.nowButton = nowButton;
    this.rightArrow = rightArrow;
    this.timePickerHours = timePickerHours;
    this.timePickerMinutes = timePickerMinutes;
  }

  /**
   * Satisfies ViewBinding by returning the root the tree was built around, typed as LinearLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere. The caller must add it somewhere later.
   */
  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters suited to that container even when
   * attachToParent is false. When attachToParent is true the parent must not be null, because it
   * is dereferenced directly.
   */
  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This ensures
    // bind receives the layout's own root, not the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_journey_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout, not only one made by inflate. Each lookup
   * searches the descendants of rootView for the given id.
   */
  @NonNull
  public static DialogDateTimePickerJourneyPlannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A null lookup leaves the labelled block by break, with id still holding the id that failed,
    // so control skips the return and reaches the throw. When every lookup succeeds, the return
    // exits before the throw.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if both cancel_button and done_button were absent, the message
      // would name cancel_button. A view of the wrong class under an id throws ClassCastException
      // at the typed assignment instead of taking the missing-view path.
      id = R.id.arrive_by;
      TextView arriveBy = ViewBindings.findChildViewById(rootView, id);
      if (arriveBy == null) {
        break missingId;
      }

      id = R.id.arrive_by_indicator;
      ImageView arriveByIndicator = ViewBindings.findChildViewById(rootView, id);
      if (arriveByIndicator == null) {
        break missingId;
      }

      id = R.id.arrive_by_selection_container;
      LinearLayout arriveBySelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (arriveBySelectionContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_settings_pager;
      ViewPager dateSettingsPager = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsPager == null) {
        break missingId;
      }

      id = R.id.depart_at;
      TextView departAt = ViewBindings.findChildViewById(rootView, id);
      if (departAt == null) {
        break missingId;
      }

      id = R.id.depart_at_indicator;
      ImageView departAtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (departAtIndicator == null) {
        break missingId;
      }

      id = R.id.depart_at_selection_container;
      LinearLayout departAtSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (departAtSelectionContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.journey_settings_container;
      LinearLayout journeySettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeySettingsContainer == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.now_button;
      MaterialButton nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.time_picker_hours;
      NumberPicker timePickerHours = ViewBindings.findChildViewById(rootView, id);
      if (timePickerHours == null) {
        break missingId;
      }

      id = R.id.time_picker_minutes;
      NumberPicker timePickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMinutes == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a layout missing a child reports
      // that child, not a cast failure.
      return new DialogDateTimePickerJourneyPlannerBinding((LinearLayout) rootView, arriveBy, arriveByIndicator, arriveBySelectionContainer, cancelButton, dateSettingsPager, departAt, departAtIndicator, departAtSelectionContainer, doneButton, journeySettingsContainer, leftArrow, nowButton, rightArrow, timePickerHours, timePickerMinutes);
    }
    // getResourceName returns the full package:type/entry form, so a missing arrive_by is reported
    // as com.fensanix.moose:id/arrive_by.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
