/*
 * Binds list_verification_location, a LinearLayout root with three TextViews and a MaterialButton,
 * into final fields. inflate builds the tree and passes it to bind; bind resolves the four IDs in
 * order and constructs the binding only if every one is found, otherwise it throws naming the
 * missing view.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for list_verification_location.
 */
public final class ListVerificationLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final MaterialButton locationGetMeHere;

  /**
   * Private: the only caller is bind, which guarantees non-null arguments, so the constructor does
   * no checks of its own.
   */
  private ListVerificationLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView locationName, @NonNull TextView locationAddress, @NonNull TextView locationDescription, @NonNull MaterialButton locationGetMeHere) {
    this.rootView = rootView;
    this.locationName = locationName;
    this.locationAddress = locationAddress;
    this.locationDescription = locationDescription;
    this.locationGetMeHere = locationGetMeHere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVerificationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVerificationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the addView call that follows would
    // otherwise throw NullPointerException.
    View root = inflater.inflate(R.layout.list_verification_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVerificationLocationBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId shares its name with the String declared after the block; labels and
    // variables live in separate namespaces in Java, so the two do not clash.
    missingId: {
      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      // The last lookup; if only location_get_me_here is absent, the three TextViews are found
      // first and then discarded when the exception is thrown.
      id = R.id.location_get_me_here;
      MaterialButton locationGetMeHere = ViewBindings.findChildViewById(rootView, id);
      if (locationGetMeHere == null) {
        break missingId;
      }

      return new ListVerificationLocationBinding((LinearLayout) rootView, locationName, locationAddress, locationDescription, locationGetMeHere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
