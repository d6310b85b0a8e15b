/*
 * Wraps the fragment_journey_map layout, exposing its two named children and its ConstraintLayout
 * root. inflate builds the tree from the layout resource and passes the root to bind, which looks
 * up each child. bind throws a NullPointerException naming the first absent id and otherwise
 * builds the instance through the private constructor.
 */
package com.fensanix.moose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.mapping.view.MapHolderView;
import com.fensanix.moose.R;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentJourneyMapBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout in bind, which throws ClassCastException for any other
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveBusesPrompt;

  /**
   * Typed as MapHolderView, so the view under the map id must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapHolderView map;

  /**
   * Private; reached only from bind after both lookups succeed.
   */
  private FragmentJourneyMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView liveBusesPrompt, @NonNull MapHolderView map) {
    this.rootView = rootView;
    this.liveBusesPrompt = liveBusesPrompt;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so bind always receives the layout root. When
    // requested, it is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journey_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The first null lookup breaks out of this block, keeping its id for the error message. Since
    // live_buses_prompt is checked first, it is the one reported if both views are missing.
    missingId: {
      id = R.id.live_buses_prompt;
      TextView liveBusesPrompt = ViewBindings.findChildViewById(rootView, id);
      if (liveBusesPrompt == null) {
        break missingId;
      }

      id = R.id.map;
      MapHolderView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new FragmentJourneyMapBinding((ConstraintLayout) rootView, liveBusesPrompt, map);
    }
    // Yields a name such as com.fensanix.moose:id/map for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
