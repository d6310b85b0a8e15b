/*
 * Supplies a WrongDateTimeActivity with its DateTimeRepository: create wraps the provider,
 * injectMembers resolves it, and injectDateTimeRepository stores the result in the activity field.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.api.repository.DateTimeRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WrongDateTimeActivity_MembersInjector implements MembersInjector<WrongDateTimeActivity> {
  private final Provider<DateTimeRepository> dateTimeRepositoryProvider;

  private WrongDateTimeActivity_MembersInjector(
      Provider<DateTimeRepository> dateTimeRepositoryProvider) {
    this.dateTimeRepositoryProvider = dateTimeRepositoryProvider;
  }

  @Override
  public void injectMembers(WrongDateTimeActivity instance) {
    injectDateTimeRepository(instance, dateTimeRepositoryProvider.get());
  }

  public static MembersInjector<WrongDateTimeActivity> create(
      Provider<DateTimeRepository> dateTimeRepositoryProvider) {
    return new WrongDateTimeActivity_MembersInjector(dateTimeRepositoryProvider);
  }

  /**
   * Public and static, so a repository can be placed on an activity without an injector, and no
   * null check is made.
   */
  public static void injectDateTimeRepository(WrongDateTimeActivity instance,
      DateTimeRepository dateTimeRepository) {
    instance.dateTimeRepository = dateTimeRepository;
  }
}
