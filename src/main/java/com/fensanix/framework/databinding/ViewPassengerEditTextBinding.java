/*
 * Holds typed references to the views of the view_passenger_edit_text layout: a LinearLayout root,
 * a TextInputLayout container, its edit text and a separate error TextView. Inflation always goes
 * through bind, which finds each child by id and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fensanix.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.framework.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding which matches the root element of the layout.
 */
public final class ViewPassengerEditTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputEditText editText;

  public final TextView error;

  /**
   * The error TextView is a sibling field of this container, not part of the TextInputLayout's own
   * error display.
   */
  public final TextInputLayout inputContainer;

  private ViewPassengerEditTextBinding(LinearLayout rootView,
      TextInputEditText editText,
      TextView error,
      TextInputLayout inputContainer) {
    this.rootView = rootView;
    this.editText = editText;
    this.error = error;
    this.inputContainer = inputContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewPassengerEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPassengerEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_passenger_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPassengerEditTextBinding bind(View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    // The edit text is looked up before its container, so it is found anywhere below the root, not
    // just inside the container.
    missingId: {
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id = R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      TextView error = ViewBindings.findChildViewById(rootView, id = R.id.error);
      if (error == null) {
        break missingId;
      }

      TextInputLayout inputContainer = ViewBindings.findChildViewById(rootView, id = R.id.input_container);
      if (inputContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ViewPassengerEditTextBinding((LinearLayout) rootView, editText, error, inputContainer);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
