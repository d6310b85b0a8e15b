/*
 * Wires the object graph for the user features. The builder collects an ApiModule, optional
 * core-data and user modules and a Context. build() hands them to UserComponentImpl, whose
 * initialize() connects every provider once. Each provider except the Context one is wrapped in
 * DoubleCheck, so its value is created lazily on the first get() and then reused for that
 * component. Network objects flow from the API URL, the interceptors and the OkHttp client into
 * one Retrofit, and from there into API services, UserRepository and two view-model factories.
 * LoginComponentImpl, AccountComponentImpl and TermsComponentImpl keep a reference to the parent
 * and copy its shared objects into activities and fragments through members injectors.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.api.features.user.terms.TermsApiService;
import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserPreferenceApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.account.di.AccountComponent;
import com.fensanix.features.account.di.AccountUiModule;
import com.fensanix.features.account.ui.activity.AccountActivity;
import com.fensanix.features.account.ui.activity.AccountActivity_MembersInjector;
import com.fensanix.features.account.ui.fragment.AccountManageFragment;
import com.fensanix.features.account.ui.fragment.AccountManageFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment;
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment;
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment_MembersInjector;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment;
import com.fensanix.features.account.ui.fragment.PasswordResetFragment_MembersInjector;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel;
import com.fensanix.features.account.ui.viewmodel.AccountViewModel_Factory_Factory;
import com.fensanix.features.login.di.LoginComponent;
import com.fensanix.features.login.di.LoginUiModule;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity;
import com.fensanix.features.login.ui.activity.UserAuthenticationActivity_MembersInjector;
import com.fensanix.features.login.ui.fragment.LoginFragment;
import com.fensanix.features.login.ui.fragment.LoginFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment;
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterFragment;
import com.fensanix.features.login.ui.fragment.RegisterFragment_MembersInjector;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment;
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment_MembersInjector;
import com.fensanix.features.login.ui.view.presenter.RegistrationViewPresenter;
import com.fensanix.features.login.ui.view.presenter.RegistrationViewPresenter_Factory;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel_Factory_Factory;
import com.fensanix.features.terms.api.preference.TermsPreference;
import com.fensanix.features.terms.api.repository.TermsRepository;
import com.fensanix.features.terms.api.repository.TermsRepository_Factory;
import com.fensanix.features.terms.di.TermsComponent;
import com.fensanix.features.terms.di.TermsUiModule;
import com.fensanix.features.terms.ui.activity.TermsActivity;
import com.fensanix.features.terms.ui.activity.TermsActivity_MembersInjector;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity;
import com.fensanix.features.terms.ui.activity.ViewTermsActivity_MembersInjector;
import com.fensanix.framework.di.FrameworkModule;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The constructor is private, so builder() is the only way in.
 */
public final class DaggerUserComponent {
  private DaggerUserComponent() {
  }

  /**
   * Each call returns a fresh builder, so each built component gets its own set of cached
   * instances and shares none of them with another component built this way.
   */
  public static UserComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the inputs until build(). Calling a setter twice keeps the last value, and a null
   * argument to any setter throws NullPointerException at once.
   */
  private static final class Builder implements UserComponent.Builder {
    private CoreDataModule coreDataModule;

    private UserModule userModule;

    private ApiModule apiModule;

    private Context context;

    /**
     * The framework module is null-checked and then dropped; nothing is stored, so the built graph
     * never receives it.
     */
    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder user(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * As with framework(), the config module is only null-checked and is not kept.
     */
    @Override
    public Builder config(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public UserComponent build() {
      // Context and ApiModule have no default. If either setter was skipped,
      // checkBuilderRequirement throws IllegalStateException naming the missing type, before any
      // object is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      // CoreDataModule and UserModule are optional and fall back to their no-argument
      // constructors, so build() succeeds with only context() and api() called.
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      return new UserComponentImpl(apiModule, coreDataModule, userModule, context);
    }
  }

  /**
   * A new instance is created by every loginComponent() call. It shares the parent's view-model
   * factory but owns its presenter provider. Screens injected through one LoginComponent therefore
   * share a RegistrationViewPresenter, while a second LoginComponent builds its own.
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final UserComponentImpl userComponentImpl;

    private final LoginComponentImpl loginComponentImpl = this;

    Provider<RegistrationViewPresenter> registrationViewPresenterProvider;

    LoginComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
      initialize();
    }

    private void initialize() {
      // The presenter factory takes no dependencies. DoubleCheck makes the first injection create
      // the presenter, and later injections through this subcomponent reuse it.
      this.registrationViewPresenterProvider = DoubleCheck.provider(RegistrationViewPresenter_Factory.create());
    }

    @Override
    public void inject(UserAuthenticationActivity activity) {
      injectUserAuthenticationActivity(activity);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    @Override
    public void inject(PasswordRecoveryFragment fragment) {
      injectPasswordRecoveryFragment(fragment);
    }

    @Override
    public void inject(RegisterPreferencesFragment fragment) {
      injectRegisterPreferencesFragment(fragment);
    }

    /**
     * Every login screen receives the same UserAuthenticationViewModel.Factory from the parent.
     * Its first get() builds the repository, Retrofit and OkHttp chain if nothing has built them
     * yet.
     */
    private UserAuthenticationActivity injectUserAuthenticationActivity(
        UserAuthenticationActivity instance) {
      UserAuthenticationActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    /**
     * This is the only login screen that also gets the presenter. Both values come from cached
     * providers, so the order of the two injections does not change what is set.
     */
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectPresenter(instance, registrationViewPresenterProvider.get());
      RegisterFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private PasswordRecoveryFragment injectPasswordRecoveryFragment(
        PasswordRecoveryFragment instance) {
      PasswordRecoveryFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }

    private RegisterPreferencesFragment injectRegisterPreferencesFragment(
        RegisterPreferencesFragment instance) {
      RegisterPreferencesFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider2.get());
      return instance;
    }
  }

  /**
   * Root of the graph. Its provider fields are package-private so the three subcomponents can read
   * them directly. Each field is assigned once in initialize() and left unchanged afterwards.
   */
  private static final class UserComponentImpl implements UserComponent {
    private final UserComponentImpl userComponentImpl = this;

    /**
     * InstanceFactory hands back the exact Context given to the builder on every get().
     */
    Provider<Context> contextProvider;

    Provider<TermsPreference> providesTermsPreferencesProvider;

    Provider<TermsRepository> termsRepositoryProvider;

    Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    Provider<String> providesApiUrlProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<Retrofit> providesHalApiRetrofitProvider;

    Provider<AccountUiModule> providesAccountUiModuleProvider;

    Provider<LoginApiService> providesLoginApiServiceProvider;

    Provider<AccountApiService> providesAccountApiServiceProvider;

    Provider<UserRepository> providesUserRepositoryProvider;

    Provider<AccountViewModel.Factory> factoryProvider;

    Provider<LoginUiModule> providesLoginUiModuleProvider;

    Provider<UserPreferenceApiService> providesUserPreferenceApiServiceProvider;

    Provider<TermsApiService> providesTermsApiServiceProvider;

    Provider<UserAuthenticationViewModel.Factory> factoryProvider2;

    Provider<TermsUiModule> providesTermsUiModuleProvider;

    UserComponentImpl(ApiModule apiModule, CoreDataModule coreDataModule,
        UserModule userModule, Context contextParam) {

      initialize(apiModule, coreDataModule, userModule, contextParam);
    }

    /**
     * Assignment order matters. Each factory captures the provider objects that already exist, so
     * moving a line above a provider it reads would pass a still-null field into it. No objects
     * are created here; each DoubleCheck defers its factory until the first get().
     */
    private void initialize(final ApiModule apiModule, final CoreDataModule coreDataModule,
        final UserModule userModule, final Context contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesTermsPreferencesProvider = DoubleCheck.provider(UserModule_ProvidesTermsPreferencesFactory.create(userModule, contextProvider));
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModule, contextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModule));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModule));
      // The interceptors need the Context. The OkHttp builder on the next line consumes them, and
      // the client is then built from that builder.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModule, contextProvider));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, providesOkHttpClientBuilderProvider));
      // This single Retrofit combines the API URL, the OkHttp client and the Retrofit builder. The
      // login, account, user-preference and terms API services are all derived from it, so they
      // share one base URL and one client.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModule, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      // UserRepository draws on the stored OAuth token preference plus the login and account
      // services. The same instance is passed to both UI modules and both view-model factories.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModule, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      // The three UI-module providers are reached only through accountUiModule(), loginUiModule()
      // and termsUiModule(); none of the inject methods below read them.
      this.providesAccountUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesAccountUiModuleFactory.create(userModule, contextProvider, providesUserRepositoryProvider));
      this.providesLoginUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesLoginUiModuleFactory.create(userModule, contextProvider, providesUserRepositoryProvider));
      this.providesTermsUiModuleProvider = DoubleCheck.provider(UserModule_ProvidesTermsUiModuleFactory.create(userModule, contextProvider));
      this.providesUserPreferenceApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserPreferenceApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      // Account screens get a factory holding the repository and the user-preference service.
      // factoryProvider2 below also adds the terms repository for login screens.
      this.factoryProvider = DoubleCheck.provider(AccountViewModel_Factory_Factory.create(providesUserRepositoryProvider, providesUserPreferenceApiServiceProvider));
      this.providesTermsApiServiceProvider = DoubleCheck.provider(UserModule_ProvidesTermsApiServiceFactory.create(userModule, providesHalApiRetrofitProvider));
      // Terms data combines the remote terms service with the locally stored TermsPreference,
      // which is the same instance that termsPreference() returns.
      this.termsRepositoryProvider = DoubleCheck.provider(TermsRepository_Factory.create(providesTermsApiServiceProvider, providesTermsPreferencesProvider));
      this.factoryProvider2 = DoubleCheck.provider(UserAuthenticationViewModel_Factory_Factory.create(providesUserRepositoryProvider, termsRepositoryProvider, providesUserPreferenceApiServiceProvider));
    }

    /**
     * Returns the same cached instance on every call, creating it from the Context on the first
     * call.
     */
    @Override
    public TermsPreference termsPreference() {
      return providesTermsPreferencesProvider.get();
    }

    /**
     * Each call builds a new AccountComponentImpl. It keeps no state of its own, so every instance
     * hands out the parent's single factory.
     */
    @Override
    public AccountComponent accountComponent() {
      return new AccountComponentImpl(userComponentImpl);
    }

    /**
     * Each call builds a new LoginComponentImpl with its own presenter cache.
     */
    @Override
    public LoginComponent loginComponent() {
      return new LoginComponentImpl(userComponentImpl);
    }

    @Override
    public AccountUiModule accountUiModule() {
      return providesAccountUiModuleProvider.get();
    }

    @Override
    public LoginUiModule loginUiModule() {
      return providesLoginUiModuleProvider.get();
    }

    @Override
    public TermsUiModule termsUiModule() {
      return providesTermsUiModuleProvider.get();
    }

    @Override
    public TermsComponent termsComponent() {
      return new TermsComponentImpl(userComponentImpl);
    }
  }

  /**
   * Holds no providers of its own; both terms activities receive the parent's single
   * TermsRepository.
   */
  private static final class TermsComponentImpl implements TermsComponent {
    private final UserComponentImpl userComponentImpl;

    private final TermsComponentImpl termsComponentImpl = this;

    TermsComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(TermsActivity activity) {
      injectTermsActivity(activity);
    }

    @Override
    public void inject(ViewTermsActivity activity) {
      injectViewTermsActivity(activity);
    }

    private TermsActivity injectTermsActivity(TermsActivity instance) {
      TermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
      return instance;
    }

    private ViewTermsActivity injectViewTermsActivity(ViewTermsActivity instance) {
      ViewTermsActivity_MembersInjector.injectTermsRepo(instance, userComponentImpl.termsRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * All five account screens receive the same AccountViewModel.Factory from the parent, which is
   * created on the first injection.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    private final UserComponentImpl userComponentImpl;

    private final AccountComponentImpl accountComponentImpl = this;

    AccountComponentImpl(UserComponentImpl userComponentImpl) {
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    @Override
    public void inject(AccountManageFragment fragment) {
      injectAccountManageFragment(fragment);
    }

    @Override
    public void inject(ChangeEmailFragment fragment) {
      injectChangeEmailFragment(fragment);
    }

    @Override
    public void inject(PasswordResetFragment fragment) {
      injectPasswordResetFragment(fragment);
    }

    @Override
    public void inject(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      AccountActivity_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private AccountManageFragment injectAccountManageFragment(AccountManageFragment instance) {
      AccountManageFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
      ChangeEmailFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private PasswordResetFragment injectPasswordResetFragment(PasswordResetFragment instance) {
      PasswordResetFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }

    private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
      DeleteAccountFragment_MembersInjector.injectViewModelFactory(instance, userComponentImpl.factoryProvider.get());
      return instance;
    }
  }
}
