/*
 * Builds TimetableToolbarPresenter objects for Dagger from three providers: a PicassoDelegate, a
 * map of flags keyed by ConfigFeatureKey, and a preview flag. get reads each provider once per
 * call and passes the values to newInstance, which calls the presenter constructor.
 */
package com.fensanix.features.timetables.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class TimetableToolbarPresenter_Factory implements Factory<TimetableToolbarPresenter> {
  private final Provider<PicassoDelegate> picassoDelegateProvider;

  /**
   * The whole map is passed on as it is; what a missing key means is left to the presenter.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<Boolean> isPreviewProvider;

  private TimetableToolbarPresenter_Factory(Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<Boolean> isPreviewProvider) {
    this.picassoDelegateProvider = picassoDelegateProvider;
    this.featuresProvider = featuresProvider;
    this.isPreviewProvider = isPreviewProvider;
  }

  @Override
  public TimetableToolbarPresenter get() {
    // booleanValue unboxes the provided Boolean for the constructor's primitive parameter, so a
    // provider returning null would throw NullPointerException here.
    return newInstance(picassoDelegateProvider.get(), featuresProvider.get(), isPreviewProvider.get().booleanValue());
  }

  public static TimetableToolbarPresenter_Factory create(
      Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<Boolean> isPreviewProvider) {
    return new TimetableToolbarPresenter_Factory(picassoDelegateProvider, featuresProvider, isPreviewProvider);
  }

  /**
   * Usable without providers when all three values are already at hand.
   */
  public static TimetableToolbarPresenter newInstance(PicassoDelegate picassoDelegate,
      Map<ConfigFeatureKey, Boolean> features, boolean isPreview) {
    return new TimetableToolbarPresenter(picassoDelegate, features, isPreview);
  }
}
