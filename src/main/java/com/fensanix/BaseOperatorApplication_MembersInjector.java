/*
 * Sets the WorkerFactory field on a BaseOperatorApplication from a Dagger provider. Callers get an
 * injector from create and then call injectMembers, which pulls one factory from the provider and
 * passes it to the static injectWorkerInjectorFactory. That static method can also be called
 * directly when a factory is already at hand.
 */
package com.fensanix;

import androidx.work.WorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseOperatorApplication_MembersInjector implements MembersInjector<BaseOperatorApplication> {
  private final Provider<WorkerFactory> workerInjectorFactoryProvider;

  private BaseOperatorApplication_MembersInjector(Provider<WorkerFactory> workerInjectorFactoryProvider) {
    this.workerInjectorFactoryProvider = workerInjectorFactoryProvider;
  }

  @Override
  public void injectMembers(BaseOperatorApplication instance) {
    injectWorkerInjectorFactory(instance, workerInjectorFactoryProvider.get());
  }

  public static MembersInjector<BaseOperatorApplication> create(
      Provider<WorkerFactory> workerInjectorFactoryProvider) {
    return new BaseOperatorApplication_MembersInjector(workerInjectorFactoryProvider);
  }

  public static void injectWorkerInjectorFactory(BaseOperatorApplication instance,
      WorkerFactory workerInjectorFactory) {
    // The field is written directly with no null check, so it must be reachable from this package
    // and a null factory is stored as is.
    instance.workerInjectorFactory = workerInjectorFactory;
  }

}
