/*
 * Wraps the view tree of the dialog_date_time_picker_timetable layout, giving callers direct final
 * references to its sixteen named children. inflate builds the tree from the layout resource and
 * attaches it by hand only when asked, then passes the root to bind. bind looks up each child by
 * id and stops at the first one absent, reporting its resource name in a NullPointerException. It
 * reaches the private constructor only when every lookup has produced a view. The instance holds
 * these references and nothing else, and getRoot returns the top-level LinearLayout.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class DialogDateTimePickerTimetableBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind. A root of another class makes bind
   * throw ClassCastException instead of returning.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor, which only bind calls after
   * checking its argument for null, so none of these is null once an instance exists.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ViewPager dateSettingsPager;

  @NonNull
  public final RecyclerView directionList;

  /**
   * Declared as plain View, so this lookup accepts whatever view class the layout uses for this id
   * and fails only if the id is absent. The same holds for majorMinorSelectionDivider.
   */
  @NonNull
  public final View directionListDivider;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout majorMinorSelectionContainer;

  @NonNull
  public final View majorMinorSelectionDivider;

  @NonNull
  public final TextView majorStops;

  @NonNull
  public final ImageView majorStopsIndicator;

  @NonNull
  public final LinearLayout majorStopsSelectionContainer;

  @NonNull
  public final TextView minorStops;

  @NonNull
  public final ImageView minorStopsIndicator;

  @NonNull
  public final LinearLayout minorStopsSelectionContainer;

  @NonNull
  public final MaterialButton nowButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private, so instances come only from bind. It stores the references unchanged and checks
   * nothing.
   */
  private DialogDateTimePickerTimetableBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull ViewPager dateSettingsPager, @NonNull RecyclerView directionList, @NonNull View directionListDivider, @NonNull MaterialButton doneButton, @NonNull ImageView leftArrow, @NonNull LinearLayout majorMinorSelectionContainer, @NonNull View majorMinorSelectionDivider, @NonNull TextView majorStops, @NonNull ImageView majorStopsIndicator, @NonNull LinearLayout majorStopsSelectionContainer, @NonNull TextView minorStops, @NonNull ImageView minorStopsIndicator, @NonNull LinearLayout minorStopsSelectionContainer, @NonNull MaterialButton nowButton, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dateSettingsPager = dateSettingsPager;
    this.directionList = directionList;
    this.directionListDivider = directionListDivider;
    this.doneButton = doneButton;
    this.leftArrow = leftArrow;
    this.majorMinorSelectionContainer = majorMinorSelectionContainer;
    this.majorMinorSelectionDivider = majorMinorSelectionDivider;
    this.majorStops = majorStops;
    this.majorStopsIndicator = majorStopsIndicator;
    this.majorStopsSelectionContainer = majorStopsSelectionContainer;
    this.minorStops = minorStops;
    this.minorStopsIndicator = minorStopsIndicator;
    this.minorStopsSelectionContainer = minorStopsSelectionContainer;
    this.nowButton = nowButton;
    this.rightArrow = rightArrow;
  }

  /**
   * Returns the stored root as a LinearLayout, meeting the ViewBinding contract without a cast at
   * the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static DialogDateTimePickerTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater derives layout parameters for that container even when
   * attachToParent is false. attachToParent set to true with a null parent fails at the addView
   * call.
   */
  @NonNull
  public static DialogDateTimePickerTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand afterwards. Otherwise LayoutInflater
    // would return the parent rather than the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_date_time_picker_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree of this layout, not only one made by inflate. Every lookup searches
   * below rootView for the id.
   */
  @NonNull
  public static DialogDateTimePickerTimetableBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // break leaves this block on the first null lookup, with id still set to the failing id, so
    // control falls through to the throw. A complete set of views returns before reaching it.
    missingId: {
      // Checks run in field order, so cancel_button is reported ahead of any other missing view. A
      // view of an unexpected class under an id throws ClassCastException at the typed local
      // instead of taking the missing-view path.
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

      id = R.id.direction_list;
      RecyclerView directionList = ViewBindings.findChildViewById(rootView, id);
      if (directionList == null) {
        break missingId;
      }

      id = R.id.direction_list_divider;
      View directionListDivider = ViewBindings.findChildViewById(rootView, id);
      if (directionListDivider == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.major_minor_selection_container;
      LinearLayout majorMinorSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (majorMinorSelectionContainer == null) {
        break missingId;
      }

      id = R.id.major_minor_selection_divider;
      View majorMinorSelectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (majorMinorSelectionDivider == null) {
        break missingId;
      }

      id = R.id.major_stops;
      TextView majorStops = ViewBindings.findChildViewById(rootView, id);
      if (majorStops == null) {
        break missingId;
      }

      id = R.id.major_stops_indicator;
      ImageView majorStopsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (majorStopsIndicator == null) {
        break missingId;
      }

      id = R.id.major_stops_selection_container;
      LinearLayout majorStopsSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (majorStopsSelectionContainer == null) {
        break missingId;
      }

      id = R.id.minor_stops;
      TextView minorStops = ViewBindings.findChildViewById(rootView, id);
      if (minorStops == null) {
        break missingId;
      }

      id = R.id.minor_stops_indicator;
      ImageView minorStopsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (minorStopsIndicator == null) {
        break missingId;
      }

      id = R.id.minor_stops_selection_container;
      LinearLayout minorStopsSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (minorStopsSelectionContainer == null) {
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

      // The root is cast only after all children are found, so a missing child is reported in
      // preference to a wrong root class.
      return new DialogDateTimePickerTimetableBinding((LinearLayout) rootView, cancelButton, dateSettingsPager, directionList, directionListDivider, doneButton, leftArrow, majorMinorSelectionContainer, majorMinorSelectionDivider, majorStops, majorStopsIndicator, majorStopsSelectionContainer, minorStops, minorStopsIndicator, minorStopsSelectionContainer, nowButton, rightArrow);
    }
    // The name comes in package:type/entry form; a missing right_arrow would read
    // com.fensanix.moose:id/right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no caller receives an instance with an absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
