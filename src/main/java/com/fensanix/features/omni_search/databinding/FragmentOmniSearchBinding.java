/*
 * Binds the fragment_omni_search layout. inflate() creates the view tree from that layout and
 * passes its root to bind(), which looks up eleven required children by id in a fixed order and
 * stores them with the root in final fields. Lookup stops at the first absent id and throws a
 * NullPointerException carrying its resource name, so no partly filled binding is ever returned.
 * The root view must be a FrameLayout.
 */
package com.fensanix.features.omni_search.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.omni_search.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for fragment_omni_search.
 */
public final class FragmentOmniSearchBinding implements ViewBinding {
  /**
   * rootView stays private and is exposed through getRoot(), typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * Each public field holds the child found under the id with the matching snake_case name; for
   * example, feedbackNoticeContainer comes from R.id.feedback_notice_container.
   */
  @NonNull
  public final ConstraintLayout feedbackNoticeContainer;

  @NonNull
  public final ConstraintLayout noResults;

  @NonNull
  public final TextView noResultsBody;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton promptButton;

  @NonNull
  public final ImageView promptIcon;

  @NonNull
  public final TextView promptText;

  /**
   * searchProgress is a FrameLayout while progress is a ProgressBar, and they are found under two
   * different ids, search_progress and progress.
   */
  @NonNull
  public final FrameLayout searchProgress;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * The constructor is private, so instances come only from bind(), which has already checked
   * every argument for null.
   */
  private FragmentOmniSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout feedbackNoticeContainer, @NonNull ConstraintLayout noResults,
      @NonNull TextView noResultsBody, @NonNull ImageView noResultsIcon,
      @NonNull TextView noResultsTitle, @NonNull ProgressBar progress,
      @NonNull MaterialButton promptButton, @NonNull ImageView promptIcon,
      @NonNull TextView promptText, @NonNull FrameLayout searchProgress,
      @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.feedbackNoticeContainer = feedbackNoticeContainer;
    this.noResults = noResults;
    this.noResultsBody = noResultsBody;
    this.noResultsIcon = noResultsIcon;
    this.noResultsTitle = noResultsTitle;
    this.progress = progress;
    this.promptButton = promptButton;
    this.promptIcon = promptIcon;
    this.promptText = promptText;
    this.searchProgress = searchProgress;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOmniSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOmniSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated layout root rather than the
    // parent, and attaching is done separately below. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_omni_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOmniSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id just tried. For example, if prompt_icon is absent, the seven earlier lookups
    // have succeeded and the message names prompt_icon.
    missingId: {
      id = R.id.feedback_notice_container;
      ConstraintLayout feedbackNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNoticeContainer == null) {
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
      // The lookup result is typed by the assignment, so a view of a different class under this id
      // throws ClassCastException instead of breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.prompt_button;
      MaterialButton promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      id = R.id.prompt_icon;
      ImageView promptIcon = ViewBindings.findChildViewById(rootView, id);
      if (promptIcon == null) {
        break missingId;
      }

      id = R.id.prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.search_progress;
      FrameLayout searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of a different type throws
      // ClassCastException after all children have been found.
      return new FragmentOmniSearchBinding((FrameLayout) rootView, feedbackNoticeContainer,
          noResults, noResultsBody, noResultsIcon, noResultsTitle, progress, promptButton,
          promptIcon, promptText, searchProgress, searchResults);
    }
    // This line is reached only through a break, so id is the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
