/*
 * Supplies the ISearchUiModule from SearchModule. create() stores the module and a Context
 * provider, and each get() reads the context and calls the module again, so sharing depends on a
 * caller wrapping this factory. checkNotNullFromProvides turns a null from the module into a
 * NullPointerException.
 */
package com.fensanix.features.omni_search.di;

import android.content.Context;

import com.fensanix.core.feature.ISearchUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvidesSearchUiModuleFactory implements Factory<ISearchUiModule> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  private SearchModule_ProvidesSearchUiModuleFactory(SearchModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISearchUiModule get() {
    return providesSearchUiModule(module, contextProvider.get());
  }

  public static SearchModule_ProvidesSearchUiModuleFactory create(SearchModule module,
      Provider<Context> contextProvider) {
    return new SearchModule_ProvidesSearchUiModuleFactory(module, contextProvider);
  }

  public static ISearchUiModule providesSearchUiModule(SearchModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSearchUiModule(context));
  }
}
