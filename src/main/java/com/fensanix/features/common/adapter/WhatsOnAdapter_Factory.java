/*
 * Supplies WhatsOnAdapter objects to Dagger: create stores the PicassoDelegate provider, and each
 * get call resolves it and builds a new adapter through newInstance, so every request gets its own
 * adapter.
 */
package com.fensanix.features.common.adapter;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhatsOnAdapter_Factory implements Factory<WhatsOnAdapter> {
  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private WhatsOnAdapter_Factory(Provider<PicassoDelegate> picassoDelegateProvider) {
    this.picassoDelegateProvider = picassoDelegateProvider;
  }

  @Override
  public WhatsOnAdapter get() {
    return newInstance(picassoDelegateProvider.get());
  }

  public static WhatsOnAdapter_Factory create(
      Provider<PicassoDelegate> picassoDelegateProvider) {
    return new WhatsOnAdapter_Factory(picassoDelegateProvider);
  }

  /**
   * Direct construction path shared by get.
   */
  public static WhatsOnAdapter newInstance(PicassoDelegate picassoDelegate) {
    return new WhatsOnAdapter(picassoDelegate);
  }
}
