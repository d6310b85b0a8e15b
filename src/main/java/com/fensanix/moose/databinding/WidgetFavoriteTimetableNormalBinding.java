/*
 * Binds the views of the widget_favorite_timetable_normal layout to typed fields, so callers can
 * reach them without looking each one up. The inflate overloads build the layout and pass its root
 * to bind. bind looks up each child by id and throws if any is missing. The root view serves as
 * both rootView and widgetBackground.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class WidgetFavoriteTimetableNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout widgetBackground;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBackground;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private WidgetFavoriteTimetableNormalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout widgetBackground, @NonNull ImageView contentBackground, @NonNull ImageView icon, @NonNull TextView lineTitle, @NonNull TextView title, @NonNull ImageView titleBackground) {
    this.rootView = rootView;
    this.widgetBackground = widgetBackground;
    this.contentBackground = contentBackground;
    this.icon = icon;
    this.lineTitle = lineTitle;
    this.title = title;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFavoriteTimetableNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoriteTimetableNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root and not the
    // parent; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.widget_favorite_timetable_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFavoriteTimetableNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, with id still holding the id it was
    // searching for, so all misses share the one throw below.
    missingId: {
      // The root must be a FrameLayout; any other root type fails with ClassCastException before
      // any child is looked up.
      FrameLayout widgetBackground = (FrameLayout) rootView;

      id = R.id.content_background;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_background;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new WidgetFavoriteTimetableNormalBinding((FrameLayout) rootView, widgetBackground, contentBackground, icon, lineTitle, title, titleBackground);
    }
    // For example, if the icon lookup fails, id is still R.id.icon here, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
