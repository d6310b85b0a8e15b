package com.fensanix.core.data

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.ApiResponse
import com.fensanix.api.ApiUrls
import com.fensanix.core.data.di.CoreDataComponent
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.stubs.server.LocalApiServer
import com.fensanix.stubs.server.ServerData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Starts the local API server on a free port and the app's core data graph pointed at it, with an
 * empty tickets store. Main-thread work runs on the IO pool, as the test thread blocks on it.
 */
abstract class CoreDataServerTest {

    protected val app: CoreDataTestApp = ApplicationProvider.getApplicationContext()
    /** Each request the server answered, as "METHOD /path?query -> status". */
    protected val requests: MutableList<String> = CopyOnWriteArrayList()
    protected val server = LocalApiServer(serverData()) { requests += it }.start()
    protected val component: CoreDataComponent get() = app.coreDataComponent!!

    /** The server's data set; a test class may give it a fixed clock. */
    protected open fun serverData(): ServerData = ServerData()

    @Before
    fun startCoreData() {
        System.setProperty(ApiUrls.URL_PROPERTY, server.baseUrl)
        DispatcherDelegate.main = Dispatchers.IO
        BaseFrameworkApplication.appContext = app
        UserConstants.clientId = "test-client"
        app.apiUrl = server.baseUrl
        app.initCoreDataComponent()
        component.ticketsDataSource().clearTickets()
    }

    @After
    fun stopServer() {
        component.ticketsDataSource().clearTickets()
        server.stop()
        DispatcherDelegate.main = Dispatchers.Main
        System.clearProperty(ApiUrls.URL_PROPERTY)
    }

    /** The app's HAL Retrofit on the local server, for the services the component doesn't hand out. */
    protected fun halRetrofit(): Retrofit {
        val module = CoreDataTestApp.TestApiModule(server.baseUrl)
        val client = module.providesOkHttpClientBuilder(app, module.providesInterceptors(app))
        return module.providesHalApiRetrofit(
            module.providesApiUrl(),
            module.providesHalApiOkHttpClient(client),
            module.providesHalApiRetrofitBuilder()
        )
    }

    /** Turns the device's network off, so requests fail as the app's connectivity check says. */
    protected fun goOffline() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
    }

    /** Registers [email] with the server and signs in through the app's UserRepository. */
    protected fun signIn(email: String = "ann@example.com", password: String = "secret123"): UserRepository.User = runBlocking {
        server.data.users.register(email, password)
        val repository = component.userRepository()
        val user = (repository.login(email, password) as ApiResponse.Success).data
        repository.saveLogin(user)
        user
    }
}
