/*
 * Binds the list_omni_search_header layout, including a nested row bound by
 * ListOmniSearchResultBinding. inflate() builds the tree and passes its root to bind(), which
 * checks six children by id in order. The location_search child is handed to
 * ListOmniSearchResultBinding.bind() before the remaining lookups run. Any absent id ends in a
 * NullPointerException naming it, and the root must be a LinearLayout.
 */
package com.fensanix.features.omni_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.core.ui.view.NoticePromptView;
import com.fensanix.features.omni_search.R;

/**
 * A view binding for list_omni_search_header.
 */
public final class ListOmniSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ProgressBar locationProgress;

  @NonNull
  public final NoticePromptView locationPromptContainer;

  /**
   * This field holds a nested binding rather than a view: its getRoot() returns the
   * location_search child, and its own fields cover the views inside it.
   */
  @NonNull
  public final ListOmniSearchResultBinding locationSearch;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final AppCompatImageView searchHintIcon;

  private ListOmniSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull ProgressBar locationProgress,
      @NonNull NoticePromptView locationPromptContainer,
      @NonNull ListOmniSearchResultBinding locationSearch, @NonNull TextView searchHint,
      @NonNull AppCompatImageView searchHintIcon) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.locationProgress = locationProgress;
    this.locationPromptContainer = locationPromptContainer;
    this.locationSearch = locationSearch;
    this.searchHint = searchHint;
    this.searchHintIcon = searchHintIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOmniSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOmniSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself for bind(), and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_omni_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOmniSearchHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.location_progress;
      ProgressBar locationProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationProgress == null) {
        break missingId;
      }

      id = R.id.location_prompt_container;
      NoticePromptView locationPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationPromptContainer == null) {
        break missingId;
      }

      id = R.id.location_search;
      // This child is typed as plain View because only its presence is checked here; its inner
      // views are checked by the nested bind().
      View locationSearch = ViewBindings.findChildViewById(rootView, id);
      if (locationSearch == null) {
        break missingId;
      }
      // If the nested row lacks one of its own views, that bind() throws with the inner id, so
      // search_hint and search_hint_icon are never looked up. The nested root must also be a
      // ConstraintLayout for its cast to succeed.
      ListOmniSearchResultBinding binding_locationSearch = ListOmniSearchResultBinding.bind(locationSearch);

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.search_hint_icon;
      AppCompatImageView searchHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchHintIcon == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is passed on, so callers reach the row's text and
      // icon views through locationSearch.
      return new ListOmniSearchHeaderBinding((LinearLayout) rootView, headerContainer,
          locationProgress, locationPromptContainer, binding_locationSearch, searchHint,
          searchHintIcon);
    }
    // Only ids missing from this layout reach this line; failures inside the nested row exit from
    // the row's own bind().
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
