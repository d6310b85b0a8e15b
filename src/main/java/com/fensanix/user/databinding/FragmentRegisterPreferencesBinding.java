/*
 * Binds the register-preferences layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the view tree and hands the root to bind, which looks up three child views by id
 * and builds the binding. The root itself also serves as contentContainer. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.user.R;
import com.google.android.material.button.MaterialButton;

/**
 * rootView and contentContainer hold the same object, so getRoot() and contentContainer always
 * return one view.
 */
public final class FragmentRegisterPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout preferenceContainer;

  @NonNull
  public final ScrollView preferenceScroll;

  @NonNull
  public final MaterialButton prefsContinue;

  private FragmentRegisterPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout preferenceContainer,
      @NonNull ScrollView preferenceScroll, @NonNull MaterialButton prefsContinue) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.preferenceContainer = preferenceContainer;
    this.preferenceScroll = preferenceScroll;
    this.prefsContinue = prefsContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root for bind; attaching
    // is done manually afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPreferencesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // contentContainer is the root cast directly, with no id lookup, so it can never be the
      // reported missing view. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // The remaining lookups run in order and the first absent one leaves its id behind. For
      // example, if preference_container is found but preference_scroll is not, the message names
      // preference_scroll.
      id = R.id.preference_container;
      LinearLayout preferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceContainer == null) {
        break missingId;
      }

      id = R.id.preference_scroll;
      ScrollView preferenceScroll = ViewBindings.findChildViewById(rootView, id);
      if (preferenceScroll == null) {
        break missingId;
      }

      id = R.id.prefs_continue;
      MaterialButton prefsContinue = ViewBindings.findChildViewById(rootView, id);
      if (prefsContinue == null) {
        break missingId;
      }

      return new FragmentRegisterPreferencesBinding((ConstraintLayout) rootView, contentContainer,
          preferenceContainer, preferenceScroll, prefsContinue);
    }
    // Only a break reaches this point; id then holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
