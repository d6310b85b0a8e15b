/*
 * Binds the favourite-timetable configuration layout to a FrameLayout root and twelve typed
 * children: a ConstraintLayout, two LinearLayouts, a FrameLayout, an ErrorWallView, two
 * MaterialButtons, a ScrollView, a SeekBar, a ProgressBar and two Spinners. The inflate overloads
 * inflate the layout and delegate to bind, and bind can also wrap an existing view. bind checks
 * the ids one by one in a fixed order. It builds the binding only when all twelve are found, and
 * otherwise throws a NullPointerException for the first missing id.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityWidgetFavouriteTimetableConfigurationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final MaterialButton launchApp;

  @NonNull
  public final Spinner linesSpinner;

  @NonNull
  public final ScrollView loaded;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveWidget;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final Spinner styleSpinner;

  /**
   * Private constructor, called only from bind after every lookup has produced a non-null view. It
   * assigns the fields without checking them again.
   */
  private ActivityWidgetFavouriteTimetableConfigurationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout emptyView,
      @NonNull ErrorWallView errorView, @NonNull MaterialButton launchApp,
      @NonNull Spinner linesSpinner, @NonNull ScrollView loaded, @NonNull SeekBar opacitySeek,
      @NonNull FrameLayout previewContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton saveWidget, @NonNull LinearLayout settingsContainer,
      @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.launchApp = launchApp;
    this.linesSpinner = linesSpinner;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.saveWidget = saveWidget;
    this.settingsContainer = settingsContainer;
    this.styleSpinner = styleSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the inflated root, not the parent, is what bind receives.
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_widget_favourite_timetable_configuration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws. Attaching
      // happens before bind, so a later bind failure still leaves the root added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetFavouriteTimetableConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and left unchanged on break, so the error path below
    // always knows which view is missing.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.launch_app;
      MaterialButton launchApp = ViewBindings.findChildViewById(rootView, id);
      if (launchApp == null) {
        break missingId;
      }

      // lines_spinner is checked right after launch_app. If both it and loaded were absent,
      // lines_spinner is the id reported.
      id = R.id.lines_spinner;
      Spinner linesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linesSpinner == null) {
        break missingId;
      }

      id = R.id.loaded;
      ScrollView loaded = ViewBindings.findChildViewById(rootView, id);
      if (loaded == null) {
        break missingId;
      }

      id = R.id.opacity_seek;
      SeekBar opacitySeek = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeek == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_widget;
      MaterialButton saveWidget = ViewBindings.findChildViewById(rootView, id);
      if (saveWidget == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.style_spinner;
      Spinner styleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (styleSpinner == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the layout root to be a
      // FrameLayout; any other root type throws ClassCastException.
      return new ActivityWidgetFavouriteTimetableConfigurationBinding((FrameLayout) rootView,
          contentContainer, emptyView, errorView, launchApp, linesSpinner, loaded, opacitySeek,
          previewContainer, progressBar, saveWidget, settingsContainer, styleSpinner);
    }
    // Reached only through a break. getResourceName gives the "package:id/name" form, e.g.
    // "Missing required view with ID: <package>:id/lines_spinner" when that spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
