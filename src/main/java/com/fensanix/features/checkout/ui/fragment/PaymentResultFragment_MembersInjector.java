/*
 * Fills a PaymentResultFragment with a Checkout2ViewModel factory and two presenters, one for
 * tickets and one for vouchers. create captures a Provider for each, and injectMembers fetches
 * from all three in turn and routes every value to its static helper, which assigns the matching
 * field. Each helper can be called alone, so one field can be replaced without touching the
 * others.
 */
package com.fensanix.features.checkout.ui.fragment;

import com.fensanix.features.checkout.ui.view.presenter.SuccessTicketPresenter;
import com.fensanix.features.checkout.ui.view.presenter.SuccessVoucherPresenter;
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentResultFragment_MembersInjector implements MembersInjector<PaymentResultFragment> {
  // The three providers are held for the injector's lifetime and read only when injectMembers
  // runs.
  private final Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SuccessTicketPresenter> ticketPresenterProvider;

  private final Provider<SuccessVoucherPresenter> voucherPresenterProvider;

  private PaymentResultFragment_MembersInjector(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider,
      Provider<SuccessTicketPresenter> ticketPresenterProvider,
      Provider<SuccessVoucherPresenter> voucherPresenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ticketPresenterProvider = ticketPresenterProvider;
    this.voucherPresenterProvider = voucherPresenterProvider;
  }

  public static MembersInjector<PaymentResultFragment> create(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider,
      Provider<SuccessTicketPresenter> ticketPresenterProvider,
      Provider<SuccessVoucherPresenter> voucherPresenterProvider) {
    return new PaymentResultFragment_MembersInjector(viewModelFactoryProvider, ticketPresenterProvider, voucherPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentResultFragment instance) {
    // Order is factory, then ticket presenter, then voucher presenter. A value is fetched just
    // before it is assigned, so a provider that throws leaves the earlier fields set and the later
    // ones untouched. Both presenters are always fetched, even if the fragment ends up showing
    // only one of them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTicketPresenter(instance, ticketPresenterProvider.get());
    injectVoucherPresenter(instance, voucherPresenterProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [PaymentResultFragment]
   */
  public static void injectViewModelFactory(PaymentResultFragment instance,
      Checkout2ViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects the ticketPresenter property for [PaymentResultFragment]
   */
  public static void injectTicketPresenter(PaymentResultFragment instance,
      SuccessTicketPresenter ticketPresenter) {
    instance.ticketPresenter = ticketPresenter;
  }

  /**
   * Injects the voucherPresenter property for [PaymentResultFragment]
   */
  public static void injectVoucherPresenter(PaymentResultFragment instance,
      SuccessVoucherPresenter voucherPresenter) {
    instance.voucherPresenter = voucherPresenter;
  }
}
