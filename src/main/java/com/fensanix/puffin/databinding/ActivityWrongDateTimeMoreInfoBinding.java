/*
 * Binds the activity_wrong_date_time_more_info layout, whose root is a scroll view, to final typed
 * fields: three detail text views, a further-information layout and a settings button. inflate
 * creates the tree and forwards its root to bind, and bind can also be called on a tree inflated
 * elsewhere. If a required child is missing, bind throws a NullPointerException naming that
 * child's resource id, so it never returns a partly filled holder.
 */
package com.fensanix.puffin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.puffin.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityWrongDateTimeMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout gpsMoreInfoLayout;

  /**
   * Same object as rootView. The root carries this id itself, so bind takes it from the root
   * instead of searching the children.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetails;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetailsTime;

  @NonNull
  public final TextView wrongDateTimeMoreInfoDetailsTimezone;

  @NonNull
  public final MaterialButton wrongDateTimeSettingsButton;

  /**
   * Private, so every instance comes from bind with all arguments already checked for presence.
   */
  private ActivityWrongDateTimeMoreInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout gpsMoreInfoLayout, @NonNull ScrollView scrollContainer,
      @NonNull TextView wrongDateTimeMoreInfoDetails,
      @NonNull TextView wrongDateTimeMoreInfoDetailsTime,
      @NonNull TextView wrongDateTimeMoreInfoDetailsTimezone,
      @NonNull MaterialButton wrongDateTimeSettingsButton) {
    this.rootView = rootView;
    this.gpsMoreInfoLayout = gpsMoreInfoLayout;
    this.scrollContainer = scrollContainer;
    this.wrongDateTimeMoreInfoDetails = wrongDateTimeMoreInfoDetails;
    this.wrongDateTimeMoreInfoDetailsTime = wrongDateTimeMoreInfoDetailsTime;
    this.wrongDateTimeMoreInfoDetailsTimezone = wrongDateTimeMoreInfoDetailsTimezone;
    this.wrongDateTimeSettingsButton = wrongDateTimeSettingsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true, the
   * new root is added afterwards with addView, which needs parent to be non-null. Either way bind
   * gets the inflated ScrollView, not the parent.
   */
  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wrong_date_time_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongDateTimeMoreInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. On a break it is the first id not found: for example, if
    // the details view is present but the time view is not, the message names
    // wrong_date_time_more_info_details_time.
    int id;
    missingId: {
      id = R.id.gps_more_info_layout;
      LinearLayout gpsMoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsMoreInfoLayout == null) {
        break missingId;
      }

      // No lookup is done here, because the child search covers only the descendants of rootView
      // and would not find the root's own id. A root that is not a ScrollView throws
      // ClassCastException at this cast.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.wrong_date_time_more_info_details;
      TextView wrongDateTimeMoreInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetails == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_more_info_details_time;
      TextView wrongDateTimeMoreInfoDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetailsTime == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_more_info_details_timezone;
      TextView wrongDateTimeMoreInfoDetailsTimezone = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeMoreInfoDetailsTimezone == null) {
        break missingId;
      }

      id = R.id.wrong_date_time_settings_button;
      MaterialButton wrongDateTimeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongDateTimeSettingsButton == null) {
        break missingId;
      }

      // rootView and scrollContainer are passed as the same instance, so getRoot() and
      // scrollContainer refer to one view.
      return new ActivityWrongDateTimeMoreInfoBinding((ScrollView) rootView, gpsMoreInfoLayout,
          scrollContainer, wrongDateTimeMoreInfoDetails, wrongDateTimeMoreInfoDetailsTime,
          wrongDateTimeMoreInfoDetailsTimezone, wrongDateTimeSettingsButton);
    }
    // Only a break reaches this line. getResourceName renders the int id as package:id/entry so
    // the failing view can be identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
