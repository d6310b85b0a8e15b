/*
 * Binds one attraction tile's LinearLayout root to its distance text, image and title. The inflate
 * methods build the tile from the layout and pass it to bind, which requires all three ids and
 * throws on the first one missing. bind needs no particular layout file, only a LinearLayout root
 * with these three ids beneath it.
 */
package com.fensanix.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.events.R;

/**
 * One attraction tile of the list_attraction layout (list_advert_attraction has the same views).
 */
public final class ListAttractionBinding implements ViewBinding {
  /**
   * Assigned in bind by cast; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractionDistance;

  @NonNull
  public final ImageView attractionImage;

  @NonNull
  public final TextView attractionTitle;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private ListAttractionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractionDistance, @NonNull ImageView attractionImage,
      @NonNull TextView attractionTitle) {
    this.rootView = rootView;
    this.attractionDistance = attractionDistance;
    this.attractionImage = attractionImage;
    this.attractionTitle = attractionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the tile's layout_ attributes from the XML are not applied until it is added to
   * a container.
   */
  @NonNull
  public static ListAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the list as parent with attachToParent false sizes the tile from the list without
   * adding it.
   */
  @NonNull
  public static ListAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching is done by hand,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.list_attraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; another root class passes the lookups and then fails the
   * cast.
   */
  @NonNull
  public static ListAttractionBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child view with the current id is missing.
    int id;
    missingId: {
      // Checked first, so a tile missing both distance and title reports attraction_distance.
      id = R.id.attraction_distance;
      TextView attractionDistance = ViewBindings.findChildViewById(rootView, id);
      if (attractionDistance == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      ImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.attraction_title;
      TextView attractionTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractionTitle == null) {
        break missingId;
      }

      return new ListAttractionBinding((LinearLayout) rootView,
          attractionDistance, attractionImage, attractionTitle);
    }
    // Reached only by a break; id then holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
