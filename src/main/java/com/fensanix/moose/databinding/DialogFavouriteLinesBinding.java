/*
 * Gives typed access to the views of the favourite lines dialog layout. inflate creates the view
 * tree, optionally adds it to a parent, and delegates to bind. bind resolves twenty child views by
 * id, one after another. The first one it cannot find stops the sequence, and bind throws
 * NullPointerException naming that id. An instance therefore exists only when every field refers
 * to a real view under the ConstraintLayout root.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * Generated binding for dialog_favourite_lines.xml
 */
public final class DialogFavouriteLinesBinding implements ViewBinding {
  /**
   * Root view, which must be a ConstraintLayout because bind casts to that type after all lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClear;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final FrameLayout doneContainer;

  @NonNull
  public final TextView emptyBody;

  /**
   * Declared as a LottieAnimationView, so the layout must place that class under the empty_icon id
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  /**
   * One of two sibling groups, the other being noResults; each has its own title, body and icon
   * fields, looked up by separate ids.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * A custom view type; bind needs the error_view id to resolve to an ErrorWallView or a subclass
   * of it.
   */
  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final AppCompatEditText filterText;

  @NonNull
  public final ConstraintLayout noResults;

  @NonNull
  public final TextView noResultsBody;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView noResultsTitle;

  /**
   * progress and progressBar are distinct views with ids progress and progress_bar, both of type
   * ProgressBar; renaming either id in the layout breaks only its own lookup.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchProgress;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Only bind calls this, after confirming that all twenty views are non-null.
   */
  private DialogFavouriteLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionClear, @NonNull FrameLayout contentContainer,
      @NonNull MaterialButton doneButton, @NonNull FrameLayout doneContainer,
      @NonNull TextView emptyBody, @NonNull LottieAnimationView emptyIcon,
      @NonNull TextView emptyTitle, @NonNull ConstraintLayout emptyView,
      @NonNull ErrorWallView errorView, @NonNull AppCompatEditText filterText,
      @NonNull ConstraintLayout noResults, @NonNull TextView noResultsBody,
      @NonNull ImageView noResultsIcon, @NonNull TextView noResultsTitle,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull ImageView searchIcon,
      @NonNull FrameLayout searchProgress, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.contentContainer = contentContainer;
    this.doneButton = doneButton;
    this.doneContainer = doneContainer;
    this.emptyBody = emptyBody;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.filterText = filterText;
    this.noResults = noResults;
    this.noResultsBody = noResultsBody;
    this.noResultsIcon = noResultsIcon;
    this.noResultsTitle = noResultsTitle;
    this.progress = progress;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.searchIcon = searchIcon;
    this.searchProgress = searchProgress;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the same root that was passed to bind, not a parent the view may have been attached
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root has no
   * parent-derived layout params.
   */
  @NonNull
  public static DialogFavouriteLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavouriteLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // the parent, and bind would then look for the views under the wrong root and cast the parent.
    View root = inflater.inflate(R.layout.dialog_favourite_lines, parent, false);
    // A null parent combined with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a view inflated elsewhere, provided that view's children carry all twenty
   * ids with the declared view types.
   */
  @NonNull
  public static DialogFavouriteLinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the code after this block report exactly which view broke
    // the sequence; views later in the order are not checked once one is absent.
    missingId: {
      id = R.id.action_clear;
      ImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      // The same content_container id is declared as a ConstraintLayout in the widget
      // configuration binding; here it must be a FrameLayout, because each lookup is scoped to
      // this dialog's root.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_container;
      FrameLayout doneContainer = ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      LottieAnimationView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filter_text;
      AppCompatEditText filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.no_results;
      ConstraintLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_body;
      TextView noResultsBody = ViewBindings.findChildViewById(rootView, id);
      if (noResultsBody == null) {
        break missingId;
      }

      id = R.id.no_results_icon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_progress;
      FrameLayout searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block, so every argument is non-null here.
      return new DialogFavouriteLinesBinding((ConstraintLayout) rootView, actionClear,
          contentContainer, doneButton, doneContainer, emptyBody, emptyIcon, emptyTitle, emptyView,
          errorView, filterText, noResults, noResultsBody, noResultsIcon, noResultsTitle, progress,
          progressBar, recycler, searchIcon, searchProgress, titleContainer);
    }
    // Reached only through a break; for example, if filter_text is absent, the lookups for
    // action_clear through error_view succeeded, and id still holds the filter_text id when it is
    // turned into a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
