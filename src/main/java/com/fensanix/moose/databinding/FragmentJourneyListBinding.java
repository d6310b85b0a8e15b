/*
 * Binds the journey list layout: a RecyclerView, an empty-state FrameLayout, a plain bottom inset
 * view and an included tooltip layout that gets its own binding. Both inflate overloads pass the
 * inflated root to bind. bind resolves each child by id in a fixed order and throws as soon as one
 * is missing, naming its resource. The root must be a ConstraintLayout for the final cast to
 * succeed.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.moose.R;

public final class FragmentJourneyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Typed as plain View, so the layout may use any view class at inset_bottom.
   */
  @NonNull
  public final View insetBottom;

  /**
   * Not a raw view: the included layout's root is found by id and wrapped by that layout's own
   * bind, so the views inside it are reached through this object.
   */
  @NonNull
  public final StubVisitRestrictionTooltipBinding restrictionInfoFab;

  @NonNull
  public final RecyclerView visits;

  private FragmentJourneyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull View insetBottom,
      @NonNull StubVisitRestrictionTooltipBinding restrictionInfoFab,
      @NonNull RecyclerView visits) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.insetBottom = insetBottom;
    this.restrictionInfoFab = restrictionInfoFab;
    this.visits = visits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through the addView below, so bind always receives the inflated root
    // itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_journey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inset_bottom;
      View insetBottom = ViewBindings.findChildViewById(rootView, id);
      if (insetBottom == null) {
        break missingId;
      }

      id = R.id.restriction_info_fab;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // inner views are left to the nested bind.
      View restrictionInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (restrictionInfoFab == null) {
        break missingId;
      }
      // Runs before the visits lookup, so any exception from the nested bind is raised before a
      // missing visits view could be reported.
      StubVisitRestrictionTooltipBinding binding_restrictionInfoFab = StubVisitRestrictionTooltipBinding.bind(restrictionInfoFab);

      id = R.id.visits;
      RecyclerView visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      return new FragmentJourneyListBinding((ConstraintLayout) rootView, emptyView, insetBottom,
          binding_restrictionInfoFab, visits);
    }
    // Only reached when a lookup returned null. getResourceName turns the saved integer id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
