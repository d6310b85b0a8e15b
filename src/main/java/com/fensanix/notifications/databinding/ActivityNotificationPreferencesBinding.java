/*
 * Binds the notification preferences screen's layout to typed fields. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up four child views by id and stores
 * them, with the root, in one object whose fields are all final. Callers reach the root through
 * getRoot and the children through the public fields. If any required child is absent, bind throws
 * a NullPointerException naming the first id it failed to find, so renaming or dropping one of
 * these views in the layout fails at bind time rather than on first use.
 */
package com.fensanix.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.notifications.R;

public final class ActivityNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView loggedOutContainer;

  @NonNull
  public final LinearLayout preferenceContainer;

  @NonNull
  public final ScrollView preferenceScroll;

  @NonNull
  public final ProgressBar progress;

  private ActivityNotificationPreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView loggedOutContainer, @NonNull LinearLayout preferenceContainer,
      @NonNull ScrollView preferenceScroll, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loggedOutContainer = loggedOutContainer;
    this.preferenceContainer = preferenceContainer;
    this.preferenceScroll = preferenceScroll;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it. attachToRoot is
    // false so that inflate returns the layout root itself rather than the parent, and attaching
    // is done explicitly below only when asked.
    View root = inflater.inflate(R.layout.activity_notification_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run inside a labeled block, and each one sets id before searching. A break
    // therefore leaves id holding the first missing view, and the error message names it. Reaching
    // the return means all four views were found.
    missingId: {
      id = R.id.logged_out_container;
      ScrollView loggedOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutContainer == null) {
        break missingId;
      }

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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNotificationPreferencesBinding((FrameLayout) rootView, loggedOutContainer,
          preferenceContainer, preferenceScroll, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
