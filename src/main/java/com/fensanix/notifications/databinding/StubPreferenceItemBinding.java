/*
 * Exposes one settings row's switch, which carries the row's title and checked state, and the
 * description under it. The one-argument inflate passes no parent, so the root's layout attributes
 * get no parent to apply to and the caller must add getRoot itself. The three-argument form can
 * attach the row straight into a group's container. Either way bind checks both children before a
 * binding exists.
 */
package com.fensanix.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.notifications.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for stub_preference_item: one switch row of the notification settings, with the
 * switch (its text is the row's title) and a description below it.
 */
public final class StubPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prefDescription;

  @NonNull
  public final SwitchMaterial prefSwitch;

  private StubPreferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prefDescription,
      @NonNull SwitchMaterial prefSwitch) {
    this.rootView = rootView;
    this.prefDescription = prefDescription;
    this.prefSwitch = prefSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout parameters and returns the
    // row's own root, which bind needs.
    View root = inflater.inflate(R.layout.stub_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPreferenceItemBinding bind(@NonNull View rootView) {
    int id;
    // pref_description is searched before pref_switch, so when both are absent the exception names
    // pref_description.
    missingId: {
      id = R.id.pref_description;
      TextView prefDescription = ViewBindings.findChildViewById(rootView, id);
      if (prefDescription == null) {
        break missingId;
      }

      id = R.id.pref_switch;
      SwitchMaterial prefSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prefSwitch == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new StubPreferenceItemBinding((LinearLayout) rootView, prefDescription, prefSwitch);
    }
    // Turns the numeric id into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
