/*
 * Fills the presenter field of an OperatorDetailsActivity. injectMembers resolves a presenter from
 * the held provider and assigns it through the static injectPresenter. A component can call that
 * static method directly with a presenter it built itself.
 */
package com.fensanix.features.common.operator.ui.activity;

import com.fensanix.features.common.operator.ui.presenter.OperatorDetailsPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OperatorDetailsActivity_MembersInjector implements MembersInjector<OperatorDetailsActivity> {
  private final Provider<OperatorDetailsPresenter> presenterProvider;

  private OperatorDetailsActivity_MembersInjector(
      Provider<OperatorDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OperatorDetailsActivity instance) {
    // Calls the provider once for each injection, so whether activities share a presenter depends
    // on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<OperatorDetailsActivity> create(
      Provider<OperatorDetailsPresenter> presenterProvider) {
    return new OperatorDetailsActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(OperatorDetailsActivity instance,
      OperatorDetailsPresenter presenter) {
    // Plain field assignment with no null check. Calling this again replaces the earlier
    // presenter.
    instance.presenter = presenter;
  }
}
