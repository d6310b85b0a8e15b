/*
 * Gives typed references to the views of the fragment_timetable layout, so callers need no ID
 * lookups of their own. An instance comes only from bind. bind finds each required child under a
 * ConstraintLayout root and wraps two of them in their own binding types. It then either builds
 * the object or throws on the first ID it cannot find. Both inflate overloads inflate the layout
 * and hand its root to bind, and every field is final and set once in the private constructor.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.fensanix.moose.R;
import com.fensanix.notifications.databinding.ListNotificationListPromptBinding;

/**
 * Once constructed, every public field is non-null, because bind returns only after each lookup
 * has succeeded. An instance cannot be pointed at another view tree later.
 */
public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomInsetBarrier;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView gotItButton;

  /**
   * Holds a nested binding rather than a view: bind wraps the notification_prompt view with
   * ListNotificationListPromptBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final ListNotificationListPromptBinding notificationPrompt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ConstraintLayout promptContainer;

  /**
   * Like notificationPrompt, this is a nested binding that wraps the restriction_info_fab view.
   */
  @NonNull
  public final StubVisitRestrictionTooltipBinding restrictionInfoFab;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TextView settingsDate;

  @NonNull
  public final ImageView settingsDateIcon;

  @NonNull
  public final TextView settingsDirection;

  @NonNull
  public final ImageView settingsDirectionIcon;

  @NonNull
  public final AdaptiveTableLayout timetable;

  @NonNull
  public final ImageView tooltipIcon;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Private, so instances are made only by bind once every view has been found.
   */
  private FragmentTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomInsetBarrier, @NonNull TextView emptyView,
      @NonNull ImageView gotItButton, @NonNull ListNotificationListPromptBinding notificationPrompt,
      @NonNull ProgressBar progressBar, @NonNull TextView prompt,
      @NonNull ConstraintLayout promptContainer,
      @NonNull StubVisitRestrictionTooltipBinding restrictionInfoFab,
      @NonNull ConstraintLayout settingsContainer, @NonNull TextView settingsDate,
      @NonNull ImageView settingsDateIcon, @NonNull TextView settingsDirection,
      @NonNull ImageView settingsDirectionIcon, @NonNull AdaptiveTableLayout timetable,
      @NonNull ImageView tooltipIcon, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.bottomInsetBarrier = bottomInsetBarrier;
    this.emptyView = emptyView;
    this.gotItButton = gotItButton;
    this.notificationPrompt = notificationPrompt;
    this.progressBar = progressBar;
    this.prompt = prompt;
    this.promptContainer = promptContainer;
    this.restrictionInfoFab = restrictionInfoFab;
    this.settingsContainer = settingsContainer;
    this.settingsDate = settingsDate;
    this.settingsDateIcon = settingsDateIcon;
    this.settingsDirection = settingsDirection;
    this.settingsDirectionIcon = settingsDirectionIcon;
    this.timetable = timetable;
    this.tooltipIcon = tooltipIcon;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps root as the layout's own top view,
    // because inflate returns the parent instead when it attaches. The parent is still passed so
    // the root's layout params can be built from it.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated trees and existing trees go through the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID just tried.
    // Reaching the return inside means every view was found.
    missingId: {
      // The order of lookups decides which ID is reported. For example, if both empty_view and
      // timetable are absent, empty_view is tried first and is the one named.
      id = R.id.bottom_inset_barrier;
      View bottomInsetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsetBarrier == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The lookup result is cast to the type of the variable it is assigned to. A view of another
      // class under this ID therefore fails with ClassCastException instead of the missing-view
      // error.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      ImageView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.notification_prompt;
      View notificationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (notificationPrompt == null) {
        break missingId;
      }
      // The nested binding is built as soon as its host view is found, before the later lookups
      // run.
      ListNotificationListPromptBinding binding_notificationPrompt = ListNotificationListPromptBinding.bind(notificationPrompt);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.prompt_container;
      ConstraintLayout promptContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptContainer == null) {
        break missingId;
      }

      id = R.id.restriction_info_fab;
      View restrictionInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (restrictionInfoFab == null) {
        break missingId;
      }
      StubVisitRestrictionTooltipBinding binding_restrictionInfoFab = StubVisitRestrictionTooltipBinding.bind(restrictionInfoFab);

      id = R.id.settings_container;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_date;
      TextView settingsDate = ViewBindings.findChildViewById(rootView, id);
      if (settingsDate == null) {
        break missingId;
      }

      id = R.id.settings_date_icon;
      ImageView settingsDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDateIcon == null) {
        break missingId;
      }

      id = R.id.settings_direction;
      TextView settingsDirection = ViewBindings.findChildViewById(rootView, id);
      if (settingsDirection == null) {
        break missingId;
      }

      id = R.id.settings_direction_icon;
      ImageView settingsDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDirectionIcon == null) {
        break missingId;
      }

      id = R.id.timetable;
      AdaptiveTableLayout timetable = ViewBindings.findChildViewById(rootView, id);
      if (timetable == null) {
        break missingId;
      }

      id = R.id.tooltip_icon;
      ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new FragmentTimetableBinding((ConstraintLayout) rootView, bottomInsetBarrier,
          emptyView, gotItButton, binding_notificationPrompt, progressBar, prompt, promptContainer,
          binding_restrictionInfoFab, settingsContainer, settingsDate, settingsDateIcon,
          settingsDirection, settingsDirectionIcon, timetable, tooltipIcon, topContainer);
    }
    // getResourceName turns the int ID into its package:id/entry name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
