/*
 * Gives typed access to the action_more MaterialButton in list_journey_cap_more, under a
 * LinearLayout root. inflate creates the view tree, optionally attaches it, and passes the root to
 * bind. bind then returns a holder or throws naming the missing ID.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_journey_cap_more.
 */
public final class ListJourneyCapMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionMore;

  private ListJourneyCapMoreBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyCapMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout parameters
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyCapMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_journey_cap_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyCapMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_more;
      MaterialButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      // The root is cast without a check, so any root type other than LinearLayout throws
      // ClassCastException before the holder exists.
      return new ListJourneyCapMoreBinding((LinearLayout) rootView, actionMore);
    }
    // This is reached only when action_more is absent, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
