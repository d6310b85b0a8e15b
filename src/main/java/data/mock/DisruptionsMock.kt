/*
 * Builds disruption alerts attached to a stop, a line or the operator, and serves them through
 * DisruptionsMockProvider as a single alert, an urgent list and a full list. Stop, line and
 * operator data come from StopsMock, LinesMock and OperatorMock. Each period is given as instant
 * strings in UTC. Only the third argument of DateRange is null in every period, while the second
 * is null where a period has no end.
 */
package data.mock

import com.fensanix.api.features.common.DateRange
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.disruptions.DisruptionAlertEmbeds
import com.fensanix.api.features.network.disruptions.DisruptionsApiResponseEmbeds
import com.fensanix.framework.util.asApiString
import com.fensanix.framework.util.asDateTime
import data.mock.provider.DisruptionsMockProvider

object DisruptionsMock : DisruptionsMockProvider {
    /**
     * Open-ended: the period starts at 1970-01-01T00:00:00Z and its second value is null.
     */
    val STOP_1_DISRUPTION get() = DisruptionAlert(
        id = "disruption-1",
        header = "Disruption alert for Stop 1",
        description = "This is a mock disruption for Stop 1",
        activePeriods = arrayListOf(
            DateRange(
                "1970-01-01T00:00:00Z",
                null,
                null
            )
        ),
        embeds = DisruptionAlertEmbeds(
            stops = arrayListOf(StopsMock.STOP_1)
        )
    )

    /**
     * The only getter that sets resolved. Its period lasts 30 minutes, from 00:00 to 00:30 on
     * 1970-01-01.
     */
    val STOP_2_DISRUPTION get() = DisruptionAlert(
        id = "disruption-stop-2",
        header = "Disruption alert for Stop 2",
        description = "This is a mock disruption for Stop 2",
        activePeriods = arrayListOf(
            DateRange(
                "1970-01-01T00:00:00Z",
                "1970-01-01T00:30:00Z",
                null
            )
        ),
        resolved = true,
        embeds = DisruptionAlertEmbeds(
            stops = arrayListOf(StopsMock.STOP_2)
        )
    )

    /**
     * Open-ended alert on LINE_1. The full list reads it three times: once unchanged and twice
     * with a replaced period.
     */
    val LINE_1_DISRUPTION_1 get() = DisruptionAlert(
        id = "disruption-2",
        header = "Disruption alert for Line 1",
        description = "This is a mock disruption for Line 1",
        activePeriods = arrayListOf(
            DateRange(
                "1970-01-01T00:00:00Z",
                null,
                null
            )
        ),
        embeds = DisruptionAlertEmbeds(
            lines = arrayListOf(LinesMock.LINE_1)
        )
    )

    /**
     * Attached to the operator rather than to a stop or line. Both the urgent list and the full
     * list use it.
     */
    val NETWORK_DISRUPTION get() = DisruptionAlert(
        id = "disruption-3",
        header = "Network disruption alert",
        description = "This is a mock disruption for the network",
        activePeriods = arrayListOf(
            DateRange(
                "1970-01-01T00:00:00Z",
                null,
                null
            )
        ),
        embeds = DisruptionAlertEmbeds(
            operators = arrayListOf(OperatorMock.OPERATOR)
        )
    )

    /**
     * The single-alert response is the resolved Stop 2 alert.
     */
    override val API_DISRUPTION by lazy {
        STOP_2_DISRUPTION
    }

    /**
     * The urgent list holds only the network alert.
     */
    override val API_URGENT_DISRUPTION by lazy {
        DisruptionsApiResponseEmbeds(
            alerts = arrayListOf(NETWORK_DISRUPTION)
        )
    }

    // Each getter builds a fresh alert, so the modified variants leave the earlier entries untouched.
    override val API_DISRUPTIONS by lazy {
        // Eight alerts in order: the four base alerts, then two line alerts with replaced periods,
        // then a resolved copy of the stop 1 alert.
        DisruptionsApiResponseEmbeds(
            alerts = arrayListOf(
                STOP_1_DISRUPTION,
                STOP_2_DISRUPTION,
                LINE_1_DISRUPTION_1,
                NETWORK_DISRUPTION,
                LINE_1_DISRUPTION_1.apply {
                    // Replaces the period with one that starts 2099-01-01 and has no end, which is
                    // later than any other start in the list.
                    activePeriods = arrayListOf(
                        DateRange(
                            "2099-01-01T00:00:00Z",
                            null,
                            null
                        )
                    )
                },
                LINE_1_DISRUPTION_1.apply {
                    // Starting at 2020-01-01T00:00:00Z, plusYears(20) gives an end 20 years later,
                    // at 2040-01-01 midnight.
                    val start = "2020-01-01T00:00:00Z".asDateTime()

                    activePeriods = arrayListOf(
                        DateRange(
                            start.asApiString(),
                            start.plusYears(20).asApiString(),
                            null
                        )
                    )
                },
                STOP_1_DISRUPTION.apply {
                    // This copy of the Stop 1 alert becomes resolved. With plusDays(5), its period
                    // runs from 2020-01-01 to 2020-01-06 at midnight.
                    val start = "2020-01-01T00:00:00Z".asDateTime()

                    resolved = true

                    activePeriods = arrayListOf(
                        DateRange(
                            start.asApiString(),
                            start.plusDays(5).asApiString(),
                            null
                        )
                    )
                }
            )
        )
    }
}
