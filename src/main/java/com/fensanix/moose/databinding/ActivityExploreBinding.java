/*
 * Wraps the explore screen's inflated layout in typed, non-null references: the root
 * CoordinatorLayout, eighteen child views, and one nested IncludeTooltipExploreGpsBinding for an
 * included layout. Both inflate overloads end in bind, and callers may also pass an already
 * inflated view straight to bind. bind resolves every id in a fixed order and calls the
 * constructor only after all lookups succeed, so a built instance never holds a null field. If an
 * id is absent, the first one missing aborts the bind with a NullPointerException that names it.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityExploreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomBannerContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ConstraintLayout bottomExtras;

  @NonNull
  public final ImageView clearTextButton;

  @NonNull
  public final FloatingActionButton currentLocation;

  /**
   * Not a view itself but the binding of an included layout. bind builds it from the included
   * layout's root view, which it finds under the include_tooltip_gps id.
   */
  @NonNull
  public final IncludeTooltipExploreGpsBinding includeTooltipGps;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ConstraintLayout menuIconContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final ConstraintLayout searchFrame;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout toggleContainer;

  @NonNull
  public final ConstraintLayout toolbarFrame;

  @NonNull
  public final FrameLayout topBannerContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView zoomLevel;

  /**
   * Private, so bind is the only way to create an instance. bind passes each argument only after
   * checking it for null, which is why the constructor stores them without further checks.
   */
  private ActivityExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomBannerContainer, @NonNull LinearLayout bottomContainer,
      @NonNull ConstraintLayout bottomExtras, @NonNull ImageView clearTextButton,
      @NonNull FloatingActionButton currentLocation,
      @NonNull IncludeTooltipExploreGpsBinding includeTooltipGps, @NonNull MapHolderView map,
      @NonNull AppCompatImageView menuIcon, @NonNull ConstraintLayout menuIconContainer,
      @NonNull LinearLayout middleContainer, @NonNull ConstraintLayout overlayContainer,
      @NonNull TextView searchEditText, @NonNull ConstraintLayout searchFrame,
      @NonNull ImageView searchIcon, @NonNull LinearLayout toggleContainer,
      @NonNull ConstraintLayout toolbarFrame, @NonNull FrameLayout topBannerContainer,
      @NonNull FrameLayout topContainer, @NonNull TextView zoomLevel) {
    this.rootView = rootView;
    this.bottomBannerContainer = bottomBannerContainer;
    this.bottomContainer = bottomContainer;
    this.bottomExtras = bottomExtras;
    this.clearTextButton = clearTextButton;
    this.currentLocation = currentLocation;
    this.includeTooltipGps = includeTooltipGps;
    this.map = map;
    this.menuIcon = menuIcon;
    this.menuIconContainer = menuIconContainer;
    this.middleContainer = middleContainer;
    this.overlayContainer = overlayContainer;
    this.searchEditText = searchEditText;
    this.searchFrame = searchFrame;
    this.searchIcon = searchIcon;
    this.toggleContainer = toggleContainer;
    this.toolbarFrame = toolbarFrame;
    this.topBannerContainer = topBannerContainer;
    this.topContainer = topContainer;
    this.zoomLevel = zoomLevel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout's root gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // root. Here the parent only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_explore, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. A null parent fails here, before
      // any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block. Any failed lookup breaks out to the error path below, where id still holds
    // the id that was not found, so the report names exactly that view.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // bottom_container and zoom_level were absent, only bottom_container would be reported.
      id = R.id.bottom_banner_container;
      FrameLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_extras;
      ConstraintLayout bottomExtras = ViewBindings.findChildViewById(rootView, id);
      if (bottomExtras == null) {
        break missingId;
      }

      id = R.id.clear_text_button;
      ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.current_location;
      FloatingActionButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.include_tooltip_gps;
      // Fetched as a plain View because only the included layout's root is needed here. The nested
      // binding's own bind resolves that root's children.
      View includeTooltipGps = ViewBindings.findChildViewById(rootView, id);
      if (includeTooltipGps == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later id turns out to be
      // missing, this object is discarded and the whole bind throws.
      IncludeTooltipExploreGpsBinding binding_includeTooltipGps = IncludeTooltipExploreGpsBinding.bind(includeTooltipGps);

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon_container;
      ConstraintLayout menuIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuIconContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_frame;
      ConstraintLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      LinearLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_frame;
      ConstraintLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      id = R.id.top_banner_container;
      FrameLayout topBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBannerContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.zoom_level;
      TextView zoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevel == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast requires the layout root to be a
      // CoordinatorLayout; binding any other view type throws ClassCastException.
      return new ActivityExploreBinding((CoordinatorLayout) rootView, bottomBannerContainer,
          bottomContainer, bottomExtras, clearTextButton, currentLocation,
          binding_includeTooltipGps, map, menuIcon, menuIconContainer, middleContainer,
          overlayContainer, searchEditText, searchFrame, searchIcon, toggleContainer, toolbarFrame,
          topBannerContainer, topContainer, zoomLevel);
    }
    // Reached only by a break. getResourceName turns the numeric id into the "package:id/name"
    // form, so a missing bottom_extras yields "Missing required view with ID:
    // <package>:id/bottom_extras". The String may share the label's name missingId because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
