package data.mock.provider

import com.fensanix.config.api.Config

/**
 * The fixtures the mock backend serves for Config; ConfigMock is the default one.
 */
interface ConfigMockProvider {
    val API_CONFIG: Config
}
