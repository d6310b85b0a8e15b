/*
 * Gives typed access to the views of the info_stop_modal layout, so callers can reach them without
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind. bind finds
 * each required child by id, wraps the two included sections in their own binding objects and
 * builds the instance. A missing child stops the build with an exception that names its id. Once
 * built, the object only holds fixed references, and getRoot returns the LinearLayout root.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.LineListView;
import com.fensanix.moose.R;

public final class InfoStopModalBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandCollapseLines;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LineListView linesContainer;

  @NonNull
  public final ConstraintLayout linesServedContainer;

  /**
   * This is a binding object for an included layout, not a View, so the alert's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final IncludeDisruptionAlertBinding modalAlert;

  @NonNull
  public final IncludeStopModalButtonsBinding modalButtons;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView searchResultInfo;

  @NonNull
  public final TextView searchResultName;

  @NonNull
  public final LinearLayout searchResultTitle;

  private InfoStopModalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandCollapseLines, @NonNull ImageView favoriteIcon,
      @NonNull LineListView linesContainer, @NonNull ConstraintLayout linesServedContainer,
      @NonNull IncludeDisruptionAlertBinding modalAlert,
      @NonNull IncludeStopModalButtonsBinding modalButtons, @NonNull ProgressBar progress,
      @NonNull TextView searchResultInfo, @NonNull TextView searchResultName,
      @NonNull LinearLayout searchResultTitle) {
    this.rootView = rootView;
    this.expandCollapseLines = expandCollapseLines;
    this.favoriteIcon = favoriteIcon;
    this.linesContainer = linesContainer;
    this.linesServedContainer = linesServedContainer;
    this.modalAlert = modalAlert;
    this.modalButtons = modalButtons;
    this.progress = progress;
    this.searchResultInfo = searchResultInfo;
    this.searchResultName = searchResultName;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoStopModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoStopModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and attaching is done by hand below, so the
    // parent only supplies layout params. When attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.info_stop_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoStopModalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the first required view that was not found. Lookups run in the order written and
    // stop at the first miss.
    missingId: {
      id = R.id.expand_collapse_lines;
      ImageView expandCollapseLines = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLines == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.lines_container;
      LineListView linesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesContainer == null) {
        break missingId;
      }

      id = R.id.lines_served_container;
      ConstraintLayout linesServedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linesServedContainer == null) {
        break missingId;
      }

      id = R.id.modal_alert;
      View modalAlert = ViewBindings.findChildViewById(rootView, id);
      if (modalAlert == null) {
        break missingId;
      }
      // Reached only once the included root exists; the children inside it are resolved by that
      // binding's own bind.
      IncludeDisruptionAlertBinding binding_modalAlert = IncludeDisruptionAlertBinding.bind(modalAlert);

      id = R.id.modal_buttons;
      View modalButtons = ViewBindings.findChildViewById(rootView, id);
      if (modalButtons == null) {
        break missingId;
      }
      IncludeStopModalButtonsBinding binding_modalButtons = IncludeStopModalButtonsBinding.bind(modalButtons);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_result_info;
      TextView searchResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchResultInfo == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      LinearLayout searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new InfoStopModalBinding((LinearLayout) rootView, expandCollapseLines, favoriteIcon,
          linesContainer, linesServedContainer, binding_modalAlert, binding_modalButtons, progress,
          searchResultInfo, searchResultName, searchResultTitle);
    }
    // Example: if favorite_icon is absent, id equals R.id.favorite_icon here, and the message ends
    // with the full resource name in package:id/favorite_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
