/*
 * Gives the journey planner screen typed, non-null handles on every view it needs from its layout.
 * These include views of classes from other app packages and a nested binding for an included
 * layout. Both inflate overloads end in bind, which walks the required ids in alphabetical order
 * of their names. It stops at the first id with no matching view and throws with that id's
 * resource name. Only when every lookup succeeds is the private constructor called, so a
 * constructed binding never holds a null field; getRoot returns the root, which must be a
 * ConstraintLayout.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.filter.FilterView;
import com.fensanix.framework.databinding.IncludeNoPlayServicesErrorBinding;
import com.fensanix.framework.view.BlockDescendantsFrameLayout;
import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentJourneyPlannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout whose top element is
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout dateSettingsContainer;

  /**
   * The layout must declare BlockDescendantsFrameLayout, or a subclass, at date_settings_frame. A
   * different class makes the typed assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final BlockDescendantsFrameLayout dateSettingsFrame;

  @NonNull
  public final TextView dateSettingsLabel;

  /**
   * An EditText paired with the frame above it. The same text-in-frame pairing repeats for the
   * from and to fields.
   */
  @NonNull
  public final EditText dateSettingsText;

  @NonNull
  public final ConstraintLayout destinationsContainer;

  @NonNull
  public final FrameLayout filterOptions;

  /**
   * Typed as FilterView, separate from the plain FrameLayout held in filterOptions under a
   * different id.
   */
  @NonNull
  public final FilterView filterView;

  @NonNull
  public final MaterialButton findJourney;

  /**
   * First of the from-side trio of button, edit text and frame. The to-side trio further down
   * mirrors it id for id.
   */
  @NonNull
  public final MaterialButton fromButton;

  @NonNull
  public final EditText fromEditText;

  @NonNull
  public final BlockDescendantsFrameLayout fromEditTextFrame;

  @NonNull
  public final ConstraintLayout gpsContainer;

  @NonNull
  public final MaterialButton gpsEnableButton;

  @NonNull
  public final TextView gpsLabel;

  @NonNull
  public final LinearLayout journeyPlannerFromContainer;

  @NonNull
  public final TextView journeyPlannerFromLabel;

  /**
   * Held as a CardView, so only CardView and View methods are available on it without a further
   * cast.
   */
  @NonNull
  public final CardView journeyPlannerSwitch;

  @NonNull
  public final LinearLayout journeyPlannerToContainer;

  @NonNull
  public final TextView journeyPlannerToLabel;

  /**
   * Only the reference is held here; the binding itself starts no work on the map view.
   */
  @NonNull
  public final MapHolderView map;

  @NonNull
  public final ImageView noGpsImage;

  /**
   * A nested binding for an included layout. Its inner views are reached as fields of
   * playServicesError rather than as fields of this class.
   */
  @NonNull
  public final IncludeNoPlayServicesErrorBinding playServicesError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Start of the to-side trio that matches fromButton, fromEditText and fromEditTextFrame.
   */
  @NonNull
  public final MaterialButton toButton;

  @NonNull
  public final EditText toEditText;

  @NonNull
  public final BlockDescendantsFrameLayout toEditTextFrame;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private: only bind calls it, after every lookup has succeeded, so each argument is non-null.
   * Many neighbouring parameters share a type (EditText, MaterialButton, LinearLayout, TextView),
   * so a swapped argument would still compile and silently bind the wrong view.
   */
  private FragmentJourneyPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout dateSettingsContainer,
      @NonNull BlockDescendantsFrameLayout dateSettingsFrame, @NonNull TextView dateSettingsLabel,
      @NonNull EditText dateSettingsText, @NonNull ConstraintLayout destinationsContainer,
      @NonNull FrameLayout filterOptions, @NonNull FilterView filterView,
      @NonNull MaterialButton findJourney, @NonNull MaterialButton fromButton,
      @NonNull EditText fromEditText, @NonNull BlockDescendantsFrameLayout fromEditTextFrame,
      @NonNull ConstraintLayout gpsContainer, @NonNull MaterialButton gpsEnableButton,
      @NonNull TextView gpsLabel, @NonNull LinearLayout journeyPlannerFromContainer,
      @NonNull TextView journeyPlannerFromLabel, @NonNull CardView journeyPlannerSwitch,
      @NonNull LinearLayout journeyPlannerToContainer, @NonNull TextView journeyPlannerToLabel,
      @NonNull MapHolderView map, @NonNull ImageView noGpsImage,
      @NonNull IncludeNoPlayServicesErrorBinding playServicesError,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton toButton,
      @NonNull EditText toEditText, @NonNull BlockDescendantsFrameLayout toEditTextFrame,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonLayout = buttonLayout;
    this.dateSettingsContainer = dateSettingsContainer;
    this.dateSettingsFrame = dateSettingsFrame;
    this.dateSettingsLabel = dateSettingsLabel;
    this.dateSettingsText = dateSettingsText;
    this.destinationsContainer = destinationsContainer;
    this.filterOptions = filterOptions;
    this.filterView = filterView;
    this.findJourney = findJourney;
    this.fromButton = fromButton;
    this.fromEditText = fromEditText;
    this.fromEditTextFrame = fromEditTextFrame;
    this.gpsContainer = gpsContainer;
    this.gpsEnableButton = gpsEnableButton;
    this.gpsLabel = gpsLabel;
    this.journeyPlannerFromContainer = journeyPlannerFromContainer;
    this.journeyPlannerFromLabel = journeyPlannerFromLabel;
    this.journeyPlannerSwitch = journeyPlannerSwitch;
    this.journeyPlannerToContainer = journeyPlannerToContainer;
    this.journeyPlannerToLabel = journeyPlannerToLabel;
    this.map = map;
    this.noGpsImage = noGpsImage;
    this.playServicesError = playServicesError;
    this.progressBar = progressBar;
    this.toButton = toButton;
    this.toEditText = toEditText;
    this.toEditTextFrame = toEditTextFrame;
    this.topContainer = topContainer;
  }

  /**
   * Returns ConstraintLayout, narrowing the View that ViewBinding declares, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With attach set, LayoutInflater returns the
    // parent instead of the inflated root, which bind could not use. Attaching is done explicitly
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journey_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated and inflates nothing itself, so it can be called
   * directly with such a view.
   */
  @NonNull
  public static FragmentJourneyPlannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: a null lookup breaks out with id still set to that lookup's id. This skips
    // the constructor call and falls through to the throw.
    missingId: {
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.date_settings_container;
      LinearLayout dateSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsContainer == null) {
        break missingId;
      }

      id = R.id.date_settings_frame;
      BlockDescendantsFrameLayout dateSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsFrame == null) {
        break missingId;
      }

      id = R.id.date_settings_label;
      TextView dateSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsLabel == null) {
        break missingId;
      }

      id = R.id.date_settings_text;
      EditText dateSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (dateSettingsText == null) {
        break missingId;
      }

      id = R.id.destinations_container;
      ConstraintLayout destinationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (destinationsContainer == null) {
        break missingId;
      }

      id = R.id.filter_options;
      FrameLayout filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // If filter_view exists but is not a FilterView, the typed assignment throws
      // ClassCastException before the null check runs.
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.find_journey;
      MaterialButton findJourney = ViewBindings.findChildViewById(rootView, id);
      if (findJourney == null) {
        break missingId;
      }

      id = R.id.from_button;
      MaterialButton fromButton = ViewBindings.findChildViewById(rootView, id);
      if (fromButton == null) {
        break missingId;
      }

      id = R.id.from_edit_text;
      EditText fromEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromEditText == null) {
        break missingId;
      }

      id = R.id.from_edit_text_frame;
      BlockDescendantsFrameLayout fromEditTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (fromEditTextFrame == null) {
        break missingId;
      }

      id = R.id.gps_container;
      ConstraintLayout gpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsContainer == null) {
        break missingId;
      }

      id = R.id.gps_enable_button;
      MaterialButton gpsEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsEnableButton == null) {
        break missingId;
      }

      id = R.id.gps_label;
      TextView gpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gpsLabel == null) {
        break missingId;
      }

      // The from container and label come first, then the switch, then the to container and label,
      // which keeps the order alphabetical.
      id = R.id.journey_planner_from_container;
      LinearLayout journeyPlannerFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerFromContainer == null) {
        break missingId;
      }

      id = R.id.journey_planner_from_label;
      TextView journeyPlannerFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerFromLabel == null) {
        break missingId;
      }

      id = R.id.journey_planner_switch;
      CardView journeyPlannerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerSwitch == null) {
        break missingId;
      }

      id = R.id.journey_planner_to_container;
      LinearLayout journeyPlannerToContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerToContainer == null) {
        break missingId;
      }

      id = R.id.journey_planner_to_label;
      TextView journeyPlannerToLabel = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlannerToLabel == null) {
        break missingId;
      }

      id = R.id.map;
      // A view at map that is not a MapHolderView fails with ClassCastException here, not with the
      // missing-view message.
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.no_gps_image;
      ImageView noGpsImage = ViewBindings.findChildViewById(rootView, id);
      if (noGpsImage == null) {
        break missingId;
      }

      id = R.id.playServicesError;
      // Only the included layout's root is checked here; its inner views are left to
      // IncludeNoPlayServicesErrorBinding.bind.
      View playServicesError = ViewBindings.findChildViewById(rootView, id);
      if (playServicesError == null) {
        break missingId;
      }
      // Runs before progress_bar and the later ids are looked up, so any exception from the nested
      // bind comes before a later missing id could be reported.
      IncludeNoPlayServicesErrorBinding binding_playServicesError = IncludeNoPlayServicesErrorBinding.bind(playServicesError);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.to_button;
      MaterialButton toButton = ViewBindings.findChildViewById(rootView, id);
      if (toButton == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      EditText toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_edit_text_frame;
      BlockDescendantsFrameLayout toEditTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (toEditTextFrame == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The argument order must match the constructor's
      // parameter list exactly, since same-typed swaps are not caught by the compiler.
      return new FragmentJourneyPlannerBinding((ConstraintLayout) rootView, buttonContainer,
          buttonLayout, dateSettingsContainer, dateSettingsFrame, dateSettingsLabel,
          dateSettingsText, destinationsContainer, filterOptions, filterView, findJourney,
          fromButton, fromEditText, fromEditTextFrame, gpsContainer, gpsEnableButton, gpsLabel,
          journeyPlannerFromContainer, journeyPlannerFromLabel, journeyPlannerSwitch,
          journeyPlannerToContainer, journeyPlannerToLabel, map, noGpsImage, binding_playServicesError,
          progressBar, toButton, toEditText, toEditTextFrame, topContainer);
    }
    // Reached only through a break. getResourceName returns a name in package:type/entry form, so
    // a missing map view is reported with type id and entry map.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resolved resource name rather
    // than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
