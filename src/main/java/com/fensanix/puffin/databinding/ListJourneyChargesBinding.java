/*
 * Gives typed access to list_journey_charges under a LinearLayout root: date and charge TextViews
 * and a charges_container LinearLayout. inflate builds the tree, and bind resolves the three
 * children in order, building the holder only when all exist.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;

/**
 * Binding for list_journey_charges.
 */
public final class ListJourneyChargesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView charge;

  @NonNull
  public final LinearLayout chargesContainer;

  private ListJourneyChargesBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView charge, @NonNull LinearLayout chargesContainer) {
    this.rootView = rootView;
    this.date = date;
    this.charge = charge;
    this.chargesContainer = chargesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListJourneyChargesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout parameters from a parent, for callers that
    // add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListJourneyChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_journey_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListJourneyChargesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming that lookup. For example, a missing charge leaves id at R.id.charge, and
    // charges_container is never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.charges_container;
      LinearLayout chargesContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargesContainer == null) {
        break missingId;
      }

      // rootView is cast here, which throws ClassCastException if the root is not a LinearLayout.
      return new ListJourneyChargesBinding((LinearLayout) rootView, date, charge, chargesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
