package data.mock

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.Operator

import data.mock.provider.OperatorMockProvider

import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.Point

object OperatorMock : OperatorMockProvider {

    /**
     * Read on each read of OPERATOR, but API_OPERATOR caches its first result, so changes after
     * that first read do not reach it.
     */
    var OPERATOR_CENTRE = Point(-0.6077, 51.4828)
    var OPERATOR_NAME = "Mock Operator"

    val COLOUR_1 = Colours("#ffeeFF", "#000000")
    val COLOUR_2 = Colours("#C14953", "#000000")
    val COLOUR_3 = Colours("#4C4C47", "#ffffff")
    val COLOUR_4 = Colours("#FF4500", "#ffffff")
    val COLOUR_5 = Colours("#007600", "#ffffff")

    val NO_COLOUR = Colours("#ffffff", "#000000")

    /**
     * Returns a new Operator on every read.
     */
    val OPERATOR: Operator get() {
        return Operator(
            id = "mock-operator",
            code = "mock-operator",
            name = OPERATOR_NAME,
            address = "123 fake st",
            phoneNumber = "0100 123 456",
            operatingArea = "Earth",
            email = "contact@buscompany.example",
            logo = "https://assets.example/operator/branding/logo.png",
            blurb = "Not a real operator",
            openTimes = "0900-1700 mon-sun",
            centre = Feature().apply{geometry = OPERATOR_CENTRE}
        )
    }

    override val API_OPERATOR by lazy { OPERATOR }

}
