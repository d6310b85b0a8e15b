/*
 * Binds the fragment_stop_departure_board layout to a holder for ten child views under a
 * ConstraintLayout root; three of them are wrapped in their own bindings rather than exposed as
 * raw views. inflate builds the tree and calls bind, and bind walks the ids in a fixed order. For
 * each included section it first finds the container view, then hands it to that section's bind,
 * so the nested bindings are built in the middle of the walk. Construction happens only after
 * every lookup and nested bind has returned.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.moose.R;
import com.fensanix.notifications.databinding.ListNotificationListPromptBinding;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentStopDepartureBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout advertPlaceholder;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  /**
   * Holds a nested binding, not a View. Its views are reached through this object, which
   * StubDisruptionBannerBinding.bind builds from the include_alert_container view.
   */
  @NonNull
  public final StubDisruptionBannerBinding includeAlertContainer;

  /**
   * Typed as a plain View, so bind only checks that inset_bottom exists, not its class.
   */
  @NonNull
  public final View insetBottom;

  @NonNull
  public final ListNotificationListPromptBinding notificationPrompt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IncludeStopInformationBinding stopInformation;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final RecyclerView visits;

  /**
   * Receives nested bindings for the three include sections and plain views for the rest, and
   * assigns them without checks.
   */
  private FragmentStopDepartureBoardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout advertPlaceholder, @NonNull TextView emptyView, @NonNull ErrorWallView errorView, @NonNull StubDisruptionBannerBinding includeAlertContainer, @NonNull View insetBottom, @NonNull ListNotificationListPromptBinding notificationPrompt, @NonNull ProgressBar progressBar, @NonNull IncludeStopInformationBinding stopInformation, @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull RecyclerView visits) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.includeAlertContainer = includeAlertContainer;
    this.insetBottom = insetBottom;
    this.notificationPrompt = notificationPrompt;
    this.progressBar = progressBar;
    this.stopInformation = stopInformation;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.visits = visits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopDepartureBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopDepartureBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the tree is first inflated detached, so bind receives this
    // layout's ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_stop_departure_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopDepartureBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.include_alert_container;
      // Found as a plain View because it is not stored directly; only its nested binding is kept.
      View includeAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeAlertContainer == null) {
        break missingId;
      }
      // This nested bind runs before inset_bottom and the later ids are checked. Any exception it
      // throws propagates from here first, the later ids go unchecked, and id is not used for that
      // failure.
      StubDisruptionBannerBinding binding_includeAlertContainer = StubDisruptionBannerBinding.bind(includeAlertContainer);

      id = R.id.inset_bottom;
      View insetBottom = ViewBindings.findChildViewById(rootView, id);
      if (insetBottom == null) {
        break missingId;
      }

      id = R.id.notification_prompt;
      View notificationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (notificationPrompt == null) {
        break missingId;
      }
      // Same pattern: the notification_prompt view is wrapped by
      // ListNotificationListPromptBinding.bind, and only the wrapper reaches the constructor.
      ListNotificationListPromptBinding binding_notificationPrompt = ListNotificationListPromptBinding.bind(notificationPrompt);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stop_information;
      View stopInformation = ViewBindings.findChildViewById(rootView, id);
      if (stopInformation == null) {
        break missingId;
      }
      // stop_information is wrapped the same way. From here on only plain lookups remain:
      // swipe_to_refresh_layout, then visits.
      IncludeStopInformationBinding binding_stopInformation = IncludeStopInformationBinding.bind(stopInformation);

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.visits;
      RecyclerView visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The three binding_ values
      // take the places of the raw include views.
      return new FragmentStopDepartureBoardBinding((ConstraintLayout) rootView, advertPlaceholder, emptyView, errorView, binding_includeAlertContainer, insetBottom, binding_notificationPrompt, progressBar, binding_stopInformation, swipeToRefreshLayout, visits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
