/*
 * Supplies the about-screen item list by delegating to the AppModule's aboutItems method. Each get
 * call runs that method again, because nothing is cached here.
 */
package com.fensanix.di;

import com.fensanix.framework.ui.AboutItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AppModule_AboutItemsFactory implements Factory<ArrayList<AboutItem>> {
  private final AppModule module;

  private AppModule_AboutItemsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<AboutItem> get() {
    return aboutItems(module);
  }

  public static AppModule_AboutItemsFactory create(AppModule module) {
    return new AppModule_AboutItemsFactory(module);
  }

  /**
   * Callers can use this static entry without building a factory. A null result from the module
   * throws an exception instead of being returned.
   */
  public static ArrayList<AboutItem> aboutItems(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.aboutItems());
  }
}
