/*
 * Binds the activity_ticket_widget_configure layout: a ScrollView root holding a content
 * container, an opacity SeekBar, a preview container, a save button, a settings container and a
 * style Spinner. inflate creates the root detached, adds it to a parent on request and hands it to
 * bind. bind checks each required child by ID and throws a NullPointerException naming the first
 * one absent. The root serves both as getRoot and as the loaded field, so these are one object.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTicketWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Not a child view: it holds the same ScrollView as the root.
   */
  @NonNull
  public final ScrollView loaded;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final MaterialButton saveWidget;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final Spinner styleSpinner;

  /**
   * bind passes the same instance as both the first and the third argument.
   */
  private ActivityTicketWidgetConfigureBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ScrollView loaded,
      @NonNull SeekBar opacitySeek, @NonNull FrameLayout previewContainer,
      @NonNull MaterialButton saveWidget, @NonNull LinearLayout settingsContainer,
      @NonNull Spinner styleSpinner) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.loaded = loaded;
    this.opacitySeek = opacitySeek;
    this.previewContainer = previewContainer;
    this.saveWidget = saveWidget;
    this.settingsContainer = settingsContainer;
    this.styleSpinner = styleSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the root view rather than the parent; the parent only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_widget_configure, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketWidgetConfigureBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of another type throws ClassCastException
      // after contentContainer is found but before the remaining children are checked.
      ScrollView loaded = (ScrollView) rootView;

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

      // loaded fills both the root and the loaded field, since both are the cast root.
      return new ActivityTicketWidgetConfigureBinding(loaded, contentContainer,
          loaded, opacitySeek, previewContainer, saveWidget, settingsContainer, styleSpinner);
    }
    // Reached only by a break, with id holding the child that came back null; for example,
    // opacity_seek if the SeekBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
