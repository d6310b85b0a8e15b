/*
 * Provides the ArrayList of AboutItem entries by calling AboutModule.providesAboutItems. It has no
 * provider inputs, so get depends only on the module passed to create.
 */
package com.fensanix.features.about.di;

import com.fensanix.framework.ui.AboutItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AboutModule_ProvidesAboutItemsFactory implements Factory<ArrayList<AboutItem>> {
  private final AboutModule module;

  private AboutModule_ProvidesAboutItemsFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<AboutItem> get() {
    return providesAboutItems(module);
  }

  public static AboutModule_ProvidesAboutItemsFactory create(AboutModule module) {
    return new AboutModule_ProvidesAboutItemsFactory(module);
  }

  public static ArrayList<AboutItem> providesAboutItems(AboutModule instance) {
    // A null list from the module throws here, while an empty list passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesAboutItems());
  }
}
