package data.mock.provider

import com.fensanix.api.features.common.Operator

/**
 * The fixtures the mock backend serves for Operator; OperatorMock is the default one.
 */
interface OperatorMockProvider {
    val API_OPERATOR: Operator
}
