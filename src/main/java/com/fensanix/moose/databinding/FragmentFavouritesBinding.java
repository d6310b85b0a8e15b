/*
 * Binds the views of the fragment_favourites layout to typed final fields so callers can reach
 * them without their own lookups. Either inflate overload inflates the layout and passes the new
 * root to bind. bind can also be called directly on a hierarchy inflated elsewhere. It resolves
 * sixteen child IDs in a fixed order and only then calls the private constructor. If any lookup
 * returns null, bind stops at that ID and throws, so no instance exists with a null field, and
 * getRoot hands back the ConstraintLayout the hierarchy hangs from.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup that bind has already
   * checked against null, so readers can use them without null checks.
   */
  @NonNull
  public final ScrollView empty;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final TextView favouritesWidgetPrompt;

  @NonNull
  public final ImageView gotItButton;

  /**
   * graphic is typed as LottieAnimationView, so the view declared under this ID must be of that
   * class or the assignment in bind throws ClassCastException instead of leaving the field null.
   */
  @NonNull
  public final LottieAnimationView graphic;

  @NonNull
  public final MaterialButton journeys;

  @NonNull
  public final NoticePromptView notificationPromptContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * promptBarrier is a ConstraintLayout helper, yet bind requires it like any visible view: a
   * layout without it fails binding just the same.
   */
  @NonNull
  public final Barrier promptBarrier;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton stops;

  @NonNull
  public final MaterialButton timetables;

  @NonNull
  public final ImageView tooltipIcon;

  @NonNull
  public final ConstraintLayout widgetPromptContainer;

  /**
   * Private so that only bind can build an instance, which is what keeps every field non-null.
   */
  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView empty,
      @NonNull TextView emptyBody, @NonNull TextView emptyTitle, @NonNull ErrorWallView errorView,
      @NonNull TextView favouritesWidgetPrompt, @NonNull ImageView gotItButton,
      @NonNull LottieAnimationView graphic, @NonNull MaterialButton journeys,
      @NonNull NoticePromptView notificationPromptContainer, @NonNull ProgressBar progressBar,
      @NonNull Barrier promptBarrier, @NonNull RecyclerView recycler, @NonNull MaterialButton stops,
      @NonNull MaterialButton timetables, @NonNull ImageView tooltipIcon,
      @NonNull ConstraintLayout widgetPromptContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.errorView = errorView;
    this.favouritesWidgetPrompt = favouritesWidgetPrompt;
    this.gotItButton = gotItButton;
    this.graphic = graphic;
    this.journeys = journeys;
    this.notificationPromptContainer = notificationPromptContainer;
    this.progressBar = progressBar;
    this.promptBarrier = promptBarrier;
    this.recycler = recycler;
    this.stops = stops;
    this.timetables = timetables;
    this.tooltipIcon = tooltipIcon;
    this.widgetPromptContainer = widgetPromptContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so that the call returns the layout's
    // own root; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // At each break, id still holds the ID of the lookup that failed, so it names the first
    // missing view and no later ID is searched.
    missingId: {
      // Lookups search rootView's descendants in this order, which decides what is reported when
      // several views are absent: if both empty_title and recycler are missing, only empty_title
      // is named.
      id = R.id.empty;
      ScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.favourites_widget_prompt;
      TextView favouritesWidgetPrompt = ViewBindings.findChildViewById(rootView, id);
      if (favouritesWidgetPrompt == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      ImageView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.graphic;
      LottieAnimationView graphic = ViewBindings.findChildViewById(rootView, id);
      if (graphic == null) {
        break missingId;
      }

      id = R.id.journeys;
      MaterialButton journeys = ViewBindings.findChildViewById(rootView, id);
      if (journeys == null) {
        break missingId;
      }

      id = R.id.notification_prompt_container;
      NoticePromptView notificationPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationPromptContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prompt_barrier;
      Barrier promptBarrier = ViewBindings.findChildViewById(rootView, id);
      if (promptBarrier == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stops;
      MaterialButton stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      id = R.id.timetables;
      MaterialButton timetables = ViewBindings.findChildViewById(rootView, id);
      if (timetables == null) {
        break missingId;
      }

      id = R.id.tooltip_icon;
      ImageView tooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipIcon == null) {
        break missingId;
      }

      id = R.id.widget_prompt_container;
      ConstraintLayout widgetPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetPromptContainer == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout passes every check and then fails here with ClassCastException.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, empty, emptyBody,
          emptyTitle, errorView, favouritesWidgetPrompt, gotItButton, graphic, journeys,
          notificationPromptContainer, progressBar, promptBarrier, recycler, stops, timetables,
          tooltipIcon, widgetPromptContainer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // empty_body gives a message ending in id/empty_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
