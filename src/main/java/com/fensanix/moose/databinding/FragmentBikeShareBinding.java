/*
 * Wraps the fragment_bike_share layout, exposing its five named children as final fields alongside
 * the ConstraintLayout root. inflate builds the tree from the layout resource and attaches it by
 * hand only when asked, then passes the root to bind. bind looks up each child by id, throws a
 * NullPointerException naming the first absent one, and otherwise constructs the instance. Nothing
 * else is held, so an instance is valid as long as its views are.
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

import com.fensanix.moose.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding which allows routines to more easily access views by reference, and cleanly handle
 * the edge cases that this incurs.
 */
public final class FragmentBikeShareBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind. Any other root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are final and filled only by bind through the private constructor, after each has
   * been checked for null.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton getMeHere;

  @NonNull
  public final TextView integration;

  @NonNull
  public final MaterialButton linkWhat;

  @NonNull
  public final TextView title;

  /**
   * Private, leaving bind as the only way to build an instance. The references are stored without
   * further checks.
   */
  private FragmentBikeShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull MaterialButton getMeHere, @NonNull TextView integration, @NonNull MaterialButton linkWhat, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.getMeHere = getMeHere;
    this.integration = integration;
    this.linkWhat = linkWhat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters until the caller
   * adds it.
   */
  @NonNull
  public static FragmentBikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentBikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the view returned here is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_bike_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree of this layout. Lookups search the descendants of rootView.
   */
  @NonNull
  public static FragmentBikeShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The first null lookup breaks out of this block with id still naming the failed view,
    // skipping the return and reaching the throw.
    missingId: {
      // Order matters: if description and title were both absent, only description would be
      // reported. A view of the wrong class under an id throws ClassCastException at the typed
      // local.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.get_me_here;
      MaterialButton getMeHere = ViewBindings.findChildViewById(rootView, id);
      if (getMeHere == null) {
        break missingId;
      }

      id = R.id.integration;
      TextView integration = ViewBindings.findChildViewById(rootView, id);
      if (integration == null) {
        break missingId;
      }

      id = R.id.link_what;
      MaterialButton linkWhat = ViewBindings.findChildViewById(rootView, id);
      if (linkWhat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // class.
      return new FragmentBikeShareBinding((ConstraintLayout) rootView, description, getMeHere, integration, linkWhat, title);
    }
    // A missing link_what, for example, is reported as com.fensanix.moose:id/link_what.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
