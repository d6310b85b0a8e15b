/*
 * Binds the views of the operator details layout to typed fields. inflate builds the view tree
 * from the layout resource and optionally attaches it to a parent, then passes the root to bind,
 * which looks up every required child by ID and builds the binding only if all twenty-two are
 * found. A missing child stops binding with an exception, so callers get either a fully populated
 * binding or none.
 */
package com.fensanix.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.features.common.R;

public final class ActivityOperatorDetailsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind casts the supplied root
   * to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the child that bind found for the matching ID, so none is null
   * once a binding exists.
   */
  @NonNull
  public final CardView bannerContainer;

  /**
   * The five contact entries (address, email, number, Twitter, website) each have a container
   * field and a title field; every entry except address also has a chevron image field.
   */
  @NonNull
  public final ConstraintLayout contactAddressContainer;

  @NonNull
  public final TextView contactAddressTitle;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final ImageView contactEmailChevron;

  @NonNull
  public final ConstraintLayout contactEmailContainer;

  @NonNull
  public final TextView contactEmailTitle;

  @NonNull
  public final ImageView contactNumberChevron;

  @NonNull
  public final ConstraintLayout contactNumberContainer;

  @NonNull
  public final TextView contactNumberTitle;

  @NonNull
  public final ImageView contactTwitterChevron;

  @NonNull
  public final ConstraintLayout contactTwitterContainer;

  @NonNull
  public final TextView contactTwitterTitle;

  @NonNull
  public final ImageView contactWebsiteChevron;

  @NonNull
  public final ConstraintLayout contactWebsiteContainer;

  @NonNull
  public final TextView contactWebsiteTitle;

  @NonNull
  public final ConstraintLayout openhoursContainer;

  @NonNull
  public final TextView openhoursTitle;

  @NonNull
  public final ImageView operatorBanner;

  @NonNull
  public final TextView operatorDescription;

  /**
   * The only ProgressBar in the binding; it is stored as found, with no visibility set here.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sectionTitle;

  private ActivityOperatorDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView bannerContainer, @NonNull ConstraintLayout contactAddressContainer,
      @NonNull TextView contactAddressTitle, @NonNull LinearLayout contactContainer,
      @NonNull ImageView contactEmailChevron, @NonNull ConstraintLayout contactEmailContainer,
      @NonNull TextView contactEmailTitle, @NonNull ImageView contactNumberChevron,
      @NonNull ConstraintLayout contactNumberContainer, @NonNull TextView contactNumberTitle,
      @NonNull ImageView contactTwitterChevron, @NonNull ConstraintLayout contactTwitterContainer,
      @NonNull TextView contactTwitterTitle, @NonNull ImageView contactWebsiteChevron,
      @NonNull ConstraintLayout contactWebsiteContainer, @NonNull TextView contactWebsiteTitle,
      @NonNull ConstraintLayout openhoursContainer, @NonNull TextView openhoursTitle,
      @NonNull ImageView operatorBanner, @NonNull TextView operatorDescription,
      @NonNull ProgressBar progress, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.contactAddressContainer = contactAddressContainer;
    this.contactAddressTitle = contactAddressTitle;
    this.contactContainer = contactContainer;
    this.contactEmailChevron = contactEmailChevron;
    this.contactEmailContainer = contactEmailContainer;
    this.contactEmailTitle = contactEmailTitle;
    this.contactNumberChevron = contactNumberChevron;
    this.contactNumberContainer = contactNumberContainer;
    this.contactNumberTitle = contactNumberTitle;
    this.contactTwitterChevron = contactTwitterChevron;
    this.contactTwitterContainer = contactTwitterContainer;
    this.contactTwitterTitle = contactTwitterTitle;
    this.contactWebsiteChevron = contactWebsiteChevron;
    this.contactWebsiteContainer = contactWebsiteContainer;
    this.contactWebsiteTitle = contactWebsiteTitle;
    this.openhoursContainer = openhoursContainer;
    this.openhoursTitle = openhoursTitle;
    this.operatorBanner = operatorBanner;
    this.operatorDescription = operatorDescription;
    this.progress = progress;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Returns the ScrollView the whole layout hangs from, meeting ViewBinding's getRoot with a
   * narrower return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static ActivityOperatorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is used for addView; a
   * null parent with a false flag behaves like the one-argument form.
   */
  @NonNull
  public static ActivityOperatorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing the parent still lets it create layout
    // parameters that suit that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_operator_details, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so the parent already holds it even if bind then
      // throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ScrollView; any other type makes the final cast throw
   * ClassCastException even when every child is found.
   */
  @NonNull
  public static ActivityOperatorDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block: each failed lookup breaks out past the return, leaving id set to the ID
    // that was not found.
    missingId: {
      // Lookups run in field order, so if both banner_container and section_title are missing,
      // only banner_container is reported.
      id = R.id.banner_container;
      CardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contact_address_container;
      ConstraintLayout contactAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressContainer == null) {
        break missingId;
      }

      id = R.id.contact_address_title;
      TextView contactAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressTitle == null) {
        break missingId;
      }

      id = R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.contact_email_chevron;
      ImageView contactEmailChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailChevron == null) {
        break missingId;
      }

      id = R.id.contact_email_container;
      ConstraintLayout contactEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailContainer == null) {
        break missingId;
      }

      id = R.id.contact_email_title;
      TextView contactEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailTitle == null) {
        break missingId;
      }

      id = R.id.contact_number_chevron;
      ImageView contactNumberChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberChevron == null) {
        break missingId;
      }

      id = R.id.contact_number_container;
      ConstraintLayout contactNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberContainer == null) {
        break missingId;
      }

      id = R.id.contact_number_title;
      TextView contactNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTitle == null) {
        break missingId;
      }

      id = R.id.contact_twitter_chevron;
      ImageView contactTwitterChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitterChevron == null) {
        break missingId;
      }

      id = R.id.contact_twitter_container;
      ConstraintLayout contactTwitterContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitterContainer == null) {
        break missingId;
      }

      id = R.id.contact_twitter_title;
      TextView contactTwitterTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitterTitle == null) {
        break missingId;
      }

      id = R.id.contact_website_chevron;
      ImageView contactWebsiteChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsiteChevron == null) {
        break missingId;
      }

      id = R.id.contact_website_container;
      ConstraintLayout contactWebsiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.contact_website_title;
      TextView contactWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.openhours_container;
      ConstraintLayout openhoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (openhoursContainer == null) {
        break missingId;
      }

      id = R.id.openhours_title;
      TextView openhoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (openhoursTitle == null) {
        break missingId;
      }

      id = R.id.operator_banner;
      ImageView operatorBanner = ViewBindings.findChildViewById(rootView, id);
      if (operatorBanner == null) {
        break missingId;
      }

      id = R.id.operator_description;
      TextView operatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (operatorDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Last lookup; getting past it means none of the earlier checks broke out of the block.
      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast is the one place the root's
      // type is checked.
      return new ActivityOperatorDetailsBinding((ScrollView) rootView, bannerContainer,
          contactAddressContainer, contactAddressTitle, contactContainer, contactEmailChevron,
          contactEmailContainer, contactEmailTitle, contactNumberChevron, contactNumberContainer,
          contactNumberTitle, contactTwitterChevron, contactTwitterContainer, contactTwitterTitle,
          contactWebsiteChevron, contactWebsiteContainer, contactWebsiteTitle, openhoursContainer,
          openhoursTitle, operatorBanner, operatorDescription, progress, sectionTitle);
    }
    // Turns the numeric ID into its full resource name, for example one ending in
    // :id/openhours_title when that lookup failed, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly bound object escapes to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
