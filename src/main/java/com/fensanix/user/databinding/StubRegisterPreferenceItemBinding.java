package com.fensanix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.user.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for stub_register_preference_item, one opt-in preference: the switch is the whole item.
 */
public final class StubRegisterPreferenceItemBinding implements ViewBinding {
  @NonNull
  private final SwitchMaterial rootView;

  @NonNull
  public final SwitchMaterial prefSwitch;

  private StubRegisterPreferenceItemBinding(@NonNull SwitchMaterial rootView,
      @NonNull SwitchMaterial prefSwitch) {
    this.rootView = rootView;
    this.prefSwitch = prefSwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return rootView;
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout params apply, then added by hand only when asked.
    View root = inflater.inflate(R.layout.stub_register_preference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubRegisterPreferenceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Not looked up: prefSwitch is the root itself, and a root that is not a SwitchMaterial throws
    // ClassCastException.
    SwitchMaterial prefSwitch = (SwitchMaterial) rootView;

    return new StubRegisterPreferenceItemBinding((SwitchMaterial) rootView, prefSwitch);
  }
}
