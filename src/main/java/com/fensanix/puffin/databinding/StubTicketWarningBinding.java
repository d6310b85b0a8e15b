/*
 * Binds the stub_ticket_warning layout, a ConstraintLayout root that holds a warning icon and a
 * warning text. The root serves twice, as the binding's root and as the warningGroup field. The
 * icon and text are found among its descendants in bind. Both inflate overloads funnel into bind
 * after the optional attachment.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;

public final class StubTicketWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind sets it from the root itself rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout warningGroup;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningText;

  private StubTicketWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout warningGroup, @NonNull ImageView warningIcon,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.warningGroup = warningGroup;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTicketWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTicketWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_ticket_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTicketWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The group is the root itself, and findChildViewById searches only below the given view, so
      // the group is taken by cast. This cast runs before any id is set, so a wrongly typed root
      // throws a ClassCastException, not the missing-view error.
      ConstraintLayout warningGroup = (ConstraintLayout) rootView;

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Checked only once the icon has been found, so when both views are missing the message
      // names warning_icon.
      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new StubTicketWarningBinding((ConstraintLayout) rootView, warningGroup, warningIcon,
          warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
