/*
 * Gives the camera screen its root, the CameraX preview view and the capture button as typed
 * fields. Both inflate forms funnel into bind, which checks camera_preview and then take_photo and
 * throws naming the first one it cannot find. A binding therefore exists only when both views are
 * present.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_camera.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns the root without a cast at the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final MaterialButton takePhoto;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull PreviewView cameraPreview,
      @NonNull MaterialButton takePhoto) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; adding the root below keeps
    // the returned view the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break, id is the view that could not be found.
    missingId: {
      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.take_photo;
      MaterialButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The layout's root element must be a FrameLayout.
      return new ActivityCameraBinding((FrameLayout) rootView, cameraPreview, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
