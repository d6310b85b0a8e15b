/*
 * Binds the info_search_modal layout to a holder for a MaterialButton and a TextView under a
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds the button before the name text and creates the binding only when both exist.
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
public final class InfoSearchModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton searchResultGetMeHere;

  @NonNull
  public final TextView searchResultName;

  /**
   * Called only from bind, with both children already found; it stores the references it is given.
   */
  private InfoSearchModalBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton searchResultGetMeHere, @NonNull TextView searchResultName) {
    this.rootView = rootView;
    this.searchResultGetMeHere = searchResultGetMeHere;
    this.searchResultName = searchResultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSearchModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSearchModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The one-argument overload passes
    // false, so it never reaches that call.
    View root = inflater.inflate(R.layout.info_search_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSearchModalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.search_result_get_me_here;
      // Assigned to MaterialButton, so a search_result_get_me_here view of another class throws
      // ClassCastException instead of the missing-view error.
      MaterialButton searchResultGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (searchResultGetMeHere == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      // If search_result_name is missing, id was just set to it, so the message names
      // search_result_name, not the button.
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      return new InfoSearchModalBinding((ConstraintLayout) rootView, searchResultGetMeHere, searchResultName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
