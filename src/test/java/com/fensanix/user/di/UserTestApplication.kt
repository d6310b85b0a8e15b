package com.fensanix.user.di

import android.app.Application
import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.user.account.AccountApiService
import com.fensanix.api.features.user.account.LoginApiService
import com.fensanix.api.interceptors.AccessTokenInterceptor
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.core.data.UserConstants
import com.fensanix.core.data.di.CoreDataComponent
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.di.CoreDataModuleProvider
import com.fensanix.core.data.di.DaggerCoreDataComponent
import com.fensanix.core.data.preferences.OAuthTokenPreference
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel
import com.fensanix.features.terms.api.repository.TermsRepository
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.locales.AppLocale
import okhttp3.Interceptor

/**
 * The application of the user-graph tests: it builds the core data and user graphs the way
 * BaseOperatorApplication.initComponents does, with one ApiModule pointed at the local API server
 * whose interceptor is the app's AccessTokenInterceptor, so signed-in calls carry the token of the
 * user the graphs share.
 */
class UserTestApplication : Application(), CoreDataModuleProvider, UserModuleProvider {

    override var coreDataModule: CoreDataModule = SharedUserCoreDataModule()
    override var coreDataComponent: CoreDataComponent? = null
    override var userModule: UserModule = UserModule()
    override var userComponent: UserComponent? = null

    private lateinit var apiModule: ApiModule
    private var clientId = ""

    override fun onCreate() {
        super.onCreate()
        BaseFrameworkApplication.appContext = this
        AppLocale.localeProvider = ContextLocaleProvider(this)
    }

    /** Builds the graphs against the API at [apiUrl], signing in as the OAuth client [clientId]. */
    fun start(apiUrl: String, clientId: String) {
        this.clientId = clientId
        apiModule = object : ApiModule(apiUrl) {
            override fun providesInterceptors(context: Context): List<Interceptor> =
                listOf(AccessTokenInterceptor(context))
        }
        initCoreDataComponent()
        initUserComponent()
    }

    override fun initCoreDataComponent() {
        coreDataComponent = DaggerCoreDataComponent.builder()
            .context(this)
            .api(apiModule)
            .coreData(coreDataModule)
            .build()
    }

    /** As the app does, the client id (from the remote config's tokens) is set before the user graph is built. */
    override fun initUserModule(): UserModule {
        UserConstants.clientId = clientId
        return super.initUserModule()
    }

    override fun initUserComponent() {
        userComponent = DaggerUserComponent.builder()
            .context(this)
            .api(apiModule)
            .coreData(coreDataModule)
            .user(initUserModule())
            .build()
    }

    /**
     * A terms repository from the user module's own service and the graph's acceptance store, on
     * the same HTTP stack as the graphs.
     */
    fun termsRepository(): TermsRepository {
        val retrofit = apiModule.providesHalApiRetrofit(
            apiModule.providesApiUrl(),
            apiModule.providesHalApiOkHttpClient(apiModule.providesOkHttpClientBuilder(this, apiModule.providesInterceptors(this))),
            apiModule.providesHalApiRetrofitBuilder()
        )
        return TermsRepository(userModule.providesTermsApiService(retrofit), userComponent().termsPreference())
    }

    /** The sign-in flow's view model factory, as the login component injects it into its screens. */
    fun userAuthenticationViewModelFactory(): UserAuthenticationViewModel.Factory =
        RegisterPreferencesFragment().also { userComponent().loginComponent().inject(it) }.viewModelFactory

    /**
     * One signed-in user for the whole app: the core data and user graphs each build their own
     * singletons, so the module hands both the same UserRepository, as the app needs for the
     * token that AccessTokenInterceptor reads.
     */
    private class SharedUserCoreDataModule : CoreDataModule() {
        private var userRepository: UserRepository? = null

        @Synchronized
        override fun providesUserRepository(
            preferences: OAuthTokenPreference,
            apiService: LoginApiService,
            accountApiService: AccountApiService
        ): UserRepository = userRepository
            ?: super.providesUserRepository(preferences, apiService, accountApiService).also { userRepository = it }
    }
}
