/*
 * Wraps the fragment_journey_plan_map layout, exposing four named children and the
 * ConstraintLayout root through final fields. inflate builds the tree from the layout resource,
 * adds it to a parent by hand only on request, and passes the root to bind. bind looks up each
 * child in turn and throws a NullPointerException naming the first missing id. When all are
 * present, it builds the instance through the private constructor.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentJourneyPlanMapBinding implements ViewBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind. A root of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null in any instance, because bind checks every lookup
   * before constructing.
   */
  @NonNull
  public final FrameLayout advertPlaceholder;

  @NonNull
  public final CircleIndicator indicators;

  @NonNull
  public final MapHolderView map;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so bind alone creates instances. It stores the references without checks.
   */
  private FragmentJourneyPlanMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout advertPlaceholder, @NonNull CircleIndicator indicators,
      @NonNull MapHolderView map, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.advertPlaceholder = advertPlaceholder;
    this.indicators = indicators;
    this.map = map;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no container layout parameters.
   */
  @NonNull
  public static FragmentJourneyPlanMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static FragmentJourneyPlanMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always searches the layout's own root.
    View root = inflater.inflate(R.layout.fragment_journey_plan_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any existing tree of this layout, searching rootView's descendants for each id.
   */
  @NonNull
  public static FragmentJourneyPlanMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id left at the failing id, so control skips the
    // return and reaches the throw.
    missingId: {
      // Checks follow field order, so advert_placeholder is reported ahead of indicators, map or
      // pager. Each typed local also demands the matching class, or the assignment throws
      // ClassCastException.
      id = R.id.advert_placeholder;
      FrameLayout advertPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (advertPlaceholder == null) {
        break missingId;
      }

      id = R.id.indicators;
      CircleIndicator indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found.
      return new FragmentJourneyPlanMapBinding((ConstraintLayout) rootView, advertPlaceholder,
          indicators, map, pager);
    }
    // Produces the full resource name for the message, such as com.fensanix.moose:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
