/*
 * Assembles a TicketsUiModule for Dagger from three inputs: an Android Context, a
 * PuffinWorkerRepository and NotificationPreferences. create stores the module and the three
 * providers, and get resolves them and passes the values to PuffinModule.providesTicketsUiModule,
 * which builds the result. checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.tickets.api.preferences.NotificationPreferences;
import com.fensanix.features.tickets.di.TicketsUiModule;
import com.fensanix.puffin.api.repository.PuffinWorkerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesTicketsUiModuleFactory implements Factory<TicketsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PuffinWorkerRepository> workerRepositoryProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  /**
   * The constructor is private, so instances come only from create. create takes the providers in
   * the same order as the module method's parameters.
   */
  private PuffinModule_ProvidesTicketsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider,
      Provider<PuffinWorkerRepository> workerRepositoryProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.workerRepositoryProvider = workerRepositoryProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  @Override
  public TicketsUiModule get() {
    // Providers are resolved in parameter order: Context, then the worker repository, then the
    // notification preferences. All three are fetched again on every call because nothing is
    // cached here.
    return providesTicketsUiModule(module, contextProvider.get(), workerRepositoryProvider.get(), notificationPreferencesProvider.get());
  }

  public static PuffinModule_ProvidesTicketsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider,
      Provider<PuffinWorkerRepository> workerRepositoryProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new PuffinModule_ProvidesTicketsUiModuleFactory(module, contextProvider, workerRepositoryProvider, notificationPreferencesProvider);
  }

  public static TicketsUiModule providesTicketsUiModule(PuffinModule instance, Context context,
      PuffinWorkerRepository workerRepository,
      NotificationPreferences notificationPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesTicketsUiModule(context, workerRepository, notificationPreferences));
  }
}
