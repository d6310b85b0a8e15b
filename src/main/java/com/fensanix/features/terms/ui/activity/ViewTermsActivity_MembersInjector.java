/*
 * Fills the termsRepo field of an existing ViewTermsActivity. injectMembers looks the repository
 * up from termsRepoProvider and passes it to the static injectTermsRepo, which performs the
 * assignment.
 */
package com.fensanix.features.terms.ui.activity;

import com.fensanix.features.terms.api.repository.TermsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ViewTermsActivity_MembersInjector implements MembersInjector<ViewTermsActivity> {
  private final Provider<TermsRepository> termsRepoProvider;

  private ViewTermsActivity_MembersInjector(Provider<TermsRepository> termsRepoProvider) {
    this.termsRepoProvider = termsRepoProvider;
  }

  public static MembersInjector<ViewTermsActivity> create(
      Provider<TermsRepository> termsRepoProvider) {
    return new ViewTermsActivity_MembersInjector(termsRepoProvider);
  }

  @Override
  public void injectMembers(ViewTermsActivity instance) {
    // A fresh lookup runs on each injection. Whether two activities end up sharing one repository
    // depends on the provider supplied to create.
    injectTermsRepo(instance, termsRepoProvider.get());
  }

  public static void injectTermsRepo(ViewTermsActivity instance, TermsRepository termsRepo) {
    // This assigns the field directly, so termsRepo must stay non-private.
    instance.termsRepo = termsRepo;
  }
}
