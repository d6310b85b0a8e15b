// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the operator's details in the server's data set.
package com.fensanix.stubs.server

/**
 * The operator the server speaks for. [id] is the one the network hrefs carry
 * (`/network/operators/mock-operator/lines/...`, as in the app's data.mock fixtures); [code] is
 * the operator the app is built for (its BuildConfig.OPERATOR), which
 * OperatorApiService.getOperator asks for by default. The map opens on [centreLat]/[centreLng];
 * [brandColour] (`#rrggbb`) colours the logo the server draws.
 */
data class OperatorDetails(
    val id: String,
    val code: String,
    val name: String,
    val address: String,
    val phone: String,
    val areaOfOperation: String,
    val email: String,
    val blurb: String,
    val openingTimes: String,
    val centreLat: Double,
    val centreLng: Double,
    val brandColour: String,
    val stripePublishableKey: String
) {
    companion object {
        val LOCAL = OperatorDetails(
            id = "mock-operator",
            code = "bluestar",
            name = "Local Operator",
            address = "1 Station Road, Riverside",
            phone = "0100 123 456",
            areaOfOperation = "Riverside and the villages around it",
            email = "contact@operator.example",
            blurb = "Buses across Riverside every day of the year.",
            openingTimes = "Mon-Sun 09:00-17:00",
            centreLat = 51.4828,
            centreLng = -0.6077,
            brandColour = "#C14953",
            stripePublishableKey = "pk_test_local"
        )
    }
}
