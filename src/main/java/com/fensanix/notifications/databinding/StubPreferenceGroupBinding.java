/*
 * Gives direct, typed references to the group layout's root, its heading and its row container, so
 * callers set the heading and add rows without searching the view tree again. Both inflate
 * overloads end in bind, which looks up the two required children once and throws if the layout
 * lacks either.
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

/**
 * Binding for stub_preference_group: a heading and the container its group's rows are added to.
 */
public final class StubPreferenceGroupBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot, the view a caller adds to a parent or sets as
   * content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView settingsHeader;

  private StubPreferenceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull TextView settingsHeader) {
    this.rootView = rootView;
    this.container = container;
    this.settingsHeader = settingsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPreferenceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPreferenceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters while the inflated root, not parent, is
    // returned; attaching happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_preference_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPreferenceGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.settings_header;
      TextView settingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new StubPreferenceGroupBinding((LinearLayout) rootView, container, settingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
