/*
 * Binds the fragment_contactless_sources layout, a ConstraintLayout holding a refreshable card
 * list, add-card buttons, labels, several state views (authentication wall, error wall, empty
 * state, an extra scrollable state) and a progress bar, to final typed fields. inflate creates the
 * tree and forwards its root to bind, and bind may also be called on a tree inflated elsewhere.
 * bind checks all seventeen children in field order and either returns a fully populated holder or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanix.core.ui.view.AuthenticationWallView;
import com.fensanix.core.ui.view.ErrorWallView;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentContactlessSourcesBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout and stores that same
   * object here, so getRoot returns exactly what was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthenticationWallView accountWallView;

  @NonNull
  public final MaterialButton addCard;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Typed as a plain View, so any view carrying content_inset_barrier satisfies bind, whatever its
   * subclass.
   */
  @NonNull
  public final View contentInsetBarrier;

  /**
   * A second add-card button, separate from addCard. bind requires both ids to be present in the
   * layout.
   */
  @NonNull
  public final MaterialButton emptyAddCard;

  @NonNull
  public final ConstraintLayout emptyAddCardContainer;

  @NonNull
  public final TextView emptyExternalLabel;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final ErrorWallView errorView;

  @NonNull
  public final TextView externalLabel;

  @NonNull
  public final ScrollView extraStateView;

  @NonNull
  public final TextView nocardBody;

  @NonNull
  public final LottieAnimationView nocardIcon;

  @NonNull
  public final TextView nocardTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so instances exist only through bind, which has confirmed every argument is present;
   * no field can hold null.
   */
  private FragmentContactlessSourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthenticationWallView accountWallView, @NonNull MaterialButton addCard,
      @NonNull ConstraintLayout contentContainer, @NonNull View contentInsetBarrier,
      @NonNull MaterialButton emptyAddCard,
      @NonNull ConstraintLayout emptyAddCardContainer, @NonNull TextView emptyExternalLabel,
      @NonNull NestedScrollView emptyView, @NonNull ErrorWallView errorView,
      @NonNull TextView externalLabel, @NonNull ScrollView extraStateView,
      @NonNull TextView nocardBody, @NonNull LottieAnimationView nocardIcon,
      @NonNull TextView nocardTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.accountWallView = accountWallView;
    this.addCard = addCard;
    this.contentContainer = contentContainer;
    this.contentInsetBarrier = contentInsetBarrier;
    this.emptyAddCard = emptyAddCard;
    this.emptyAddCardContainer = emptyAddCardContainer;
    this.emptyExternalLabel = emptyExternalLabel;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.externalLabel = externalLabel;
    this.extraStateView = extraStateView;
    this.nocardBody = nocardBody;
    this.nocardIcon = nocardIcon;
    this.nocardTitle = nocardTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactlessSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to create layout parameters. Attaching is a separate addView
   * step, so attachToParent true with a null parent throws a NullPointerException. bind always
   * receives the layout's own root.
   */
  @NonNull
  public static FragmentContactlessSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contactless_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactlessSourcesBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the first missing id. For
    // example, if nocard_body and recycler are both absent, the message names nocard_body, because
    // it is checked earlier.
    int id;
    missingId: {
      // A missing account_wall_view stops bind at once, without checking the other sixteen ids.
      id = R.id.account_wall_view;
      AuthenticationWallView accountWallView = ViewBindings.findChildViewById(rootView, id);
      if (accountWallView == null) {
        break missingId;
      }

      id = R.id.add_card;
      // Each assignment casts the found view to the declared type. A view with the right id but
      // the wrong class therefore throws ClassCastException rather than reaching a break.
      MaterialButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_inset_barrier;
      // Because the declared type is View, any view with this id passes, and only its absence can
      // fail this step.
      View contentInsetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentInsetBarrier == null) {
        break missingId;
      }

      id = R.id.empty_add_card;
      MaterialButton emptyAddCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddCard == null) {
        break missingId;
      }

      id = R.id.empty_add_card_container;
      ConstraintLayout emptyAddCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddCardContainer == null) {
        break missingId;
      }

      id = R.id.empty_external_label;
      TextView emptyExternalLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyExternalLabel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorWallView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.external_label;
      TextView externalLabel = ViewBindings.findChildViewById(rootView, id);
      if (externalLabel == null) {
        break missingId;
      }

      id = R.id.extra_state_view;
      ScrollView extraStateView = ViewBindings.findChildViewById(rootView, id);
      if (extraStateView == null) {
        break missingId;
      }

      id = R.id.nocard_body;
      TextView nocardBody = ViewBindings.findChildViewById(rootView, id);
      if (nocardBody == null) {
        break missingId;
      }

      id = R.id.nocard_icon;
      LottieAnimationView nocardIcon = ViewBindings.findChildViewById(rootView, id);
      if (nocardIcon == null) {
        break missingId;
      }

      id = R.id.nocard_title;
      TextView nocardTitle = ViewBindings.findChildViewById(rootView, id);
      if (nocardTitle == null) {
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

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. It runs only after all seventeen lookups
      // succeed, so a wrong root type is reported only for a layout that is otherwise complete.
      return new FragmentContactlessSourcesBinding((ConstraintLayout) rootView, accountWallView,
          addCard, contentContainer, contentInsetBarrier, emptyAddCard, emptyAddCardContainer,
          emptyExternalLabel, emptyView, errorView, externalLabel, extraStateView, nocardBody,
          nocardIcon, nocardTitle, progressBar, recycler, refreshLayout);
    }
    // Reached only through a break. getResourceName renders the tracked id as package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
