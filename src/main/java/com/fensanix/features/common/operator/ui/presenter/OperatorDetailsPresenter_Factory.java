/*
 * Builds OperatorDetailsPresenter instances, each from a PicassoDelegate taken from the held
 * provider. newInstance is the static route for callers that already have a delegate.
 */
package com.fensanix.features.common.operator.ui.presenter;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperatorDetailsPresenter_Factory implements Factory<OperatorDetailsPresenter> {
  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private OperatorDetailsPresenter_Factory(Provider<PicassoDelegate> picassoDelegateProvider) {
    this.picassoDelegateProvider = picassoDelegateProvider;
  }

  @Override
  public OperatorDetailsPresenter get() {
    // No caching: each get makes a new presenter. The delegate may be shared if its provider is
    // memoized.
    return newInstance(picassoDelegateProvider.get());
  }

  public static OperatorDetailsPresenter_Factory create(
      Provider<PicassoDelegate> picassoDelegateProvider) {
    return new OperatorDetailsPresenter_Factory(picassoDelegateProvider);
  }

  public static OperatorDetailsPresenter newInstance(PicassoDelegate picassoDelegate) {
    // The delegate is passed on unchecked, so a null here reaches the presenter constructor.
    return new OperatorDetailsPresenter(picassoDelegate);
  }
}
