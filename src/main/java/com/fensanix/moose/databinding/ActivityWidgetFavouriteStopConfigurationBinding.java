/*
 * Binds the favourite-stop configuration layout, exposing its FrameLayout root and twelve child
 * views: a ConstraintLayout, two LinearLayouts, a FrameLayout, an ErrorWallView, two
 * MaterialButtons, a ScrollView, a SeekBar, a ProgressBar and two Spinners. Callers get an
 * instance only through bind, either directly or via the inflate overloads. bind resolves the
 * twelve ids in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityWidgetFavouriteStopConfigurationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the view given to bind, cast to FrameLayout.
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
  public final Spinner stopsSpinner;

  @NonNull
  public final Spinner styleSpinner;

  /**
   * Private, so every instance comes from bind, which checks each argument for null before
   * calling. The constructor only stores the references.
   */
  private ActivityWidgetFavouriteStopConfigurationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout emptyView,
      @NonNull ErrorWallView errorView, @NonNull MaterialButton launchApp,
      @NonNull ScrollView loaded, @NonNull SeekBar opacitySeek,
      @NonNull FrameLayout previewContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton saveWidget, @NonNull LinearLayout settingsContainer,
      @NonNull Spinner stopsSpinner, @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.launchApp = launchApp;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.saveWidget = saveWidget;
    this.settingsContainer = settingsContainer;
    this.stopsSpinner = stopsSpinner;
    this.styleSpinner = styleSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetFavouriteStopConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then gets no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetFavouriteStopConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root rather than the parent.
    // bind needs that root, and parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_widget_favourite_stop_configuration, parent, false);
    if (attachToParent) {
      // Attaching is done manually, after inflation and before binding. A null parent combined
      // with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetFavouriteStopConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that was
    // not found. Control then falls through to the error path instead of the constructor.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both empty_view and style_spinner were absent, only empty_view would appear in
      // the exception.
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

      id = R.id.stops_spinner;
      Spinner stopsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stopsSpinner == null) {
        break missingId;
      }

      id = R.id.style_spinner;
      Spinner styleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (styleSpinner == null) {
        break missingId;
      }

      // All twelve locals are non-null at this point. The cast requires the layout root to be a
      // FrameLayout; any other root type throws ClassCastException.
      return new ActivityWidgetFavouriteStopConfigurationBinding((FrameLayout) rootView,
          contentContainer, emptyView, errorView, launchApp, loaded, opacitySeek, previewContainer,
          progressBar, saveWidget, settingsContainer, stopsSpinner, styleSpinner);
    }
    // Reached only by a break. The failing id becomes its "package:id/name" resource name, so a
    // missing opacity_seek gives "Missing required view with ID: <package>:id/opacity_seek".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
