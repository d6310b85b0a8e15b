/*
 * Supplies fixed network-service fixtures through the ServicesMockProvider interface: a root
 * service list with one category and three services, a network change and a disruption. The plain
 * public values are getters that build a new object on every read, so their dates come from the
 * clock at that read. The overridden API_ values return lazily cached objects that keep whatever
 * was built on first access. Services nest the change and disruption getters, and line text,
 * colours and disruption text are read from the LinesMock, OperatorMock and DisruptionsMock
 * objects.
 */
package data.mock

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.DateRange
import com.fensanix.api.features.network.disruptions.JDisruption
import com.fensanix.api.features.network.lines.JLegacyLine
import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.lines.JOperator
import com.fensanix.api.features.network.services.JServiceList
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.framework.util.asApiString
import data.mock.provider.ServicesMockProvider
import jsonapi.Link
import jsonapi.Links
import org.joda.time.DateTime
import org.joda.time.LocalDate

object ServicesMock : ServicesMockProvider {

    /**
     * Built once on first access, so the root list and everything inside it, including SERVICE_1's
     * change date, stays fixed for the life of the process. The child category's SERVICE_1 is a
     * separate instance from the SERVICE_1 in items, because each getter read builds a new object.
     */
    private val apiServices: JServiceList by lazy {
        JServiceList(
            id = "root",
            children = arrayListOf(CATEGORY_1),
            items = arrayListOf(SERVICE_1, SERVICE_2, SERVICE_3),
            name = "root",
            count = 4,
            links = Links(Pair<String, Link>("self", Link.LinkObject("/network/categories/root")))
        )
    }

    /**
     * The getter builds a new change on every read, so effectiveDate is always worked out from the
     * date at the moment of the call.
     */
    val NETWORK_CHANGE_1: JNetworkChange
        get() {

            // Links one legacy line, copied field by field from LinesMock.LINE_1 with an inline
            // operator and OperatorMock.COLOUR_1. Its self link uses the same path as SERVICE_1's
            // self link.
            val services = listOf(JLegacyLine(
                LinesMock.LINE_1.id,
                JOperator(id = "j-operator", type = "operator", name = "operator"),
                LinesMock.LINE_1.shortName,
                LinesMock.LINE_1.longName,
                LinesMock.LINE_1.description,
                OperatorMock.COLOUR_1,
                null,
                null,
                null,
                null,
                links = Links(
                        Pair("self", Link.URI("/network/operators/mock-operator/lines/service-1"))
                )
            ))

            // Tomorrow in local time, formatted through asApiString, so on any day of reading the
            // change is dated the following day and always lies in the future.
            val dateString = LocalDate.now().plusDays(1).asApiString()

            return JNetworkChange(
                    id = "change-1",
                    services = services,
                    title = "Network change on 01/01",
                    detail = "There is a network change happening to the following services",
                    effectiveDate = dateString,
                    status = "",
                    links = Links(Pair("self", Link.URI("/services/change-1")))
            )

        }

    /**
     * Rebuilt on every read from the id, header and description of
     * DisruptionsMock.LINE_1_DISRUPTION_1, with one active period from now until tomorrow.
     * DateTime.now() is called separately for each end, so the span runs one day plus the moment
     * between the two calls.
     */
    val NETWORK_DISRUPTION: JDisruption
        get() = JDisruption(
                DisruptionsMock.LINE_1_DISRUPTION_1.id,
                DisruptionsMock.LINE_1_DISRUPTION_1.header,
                DisruptionsMock.LINE_1_DISRUPTION_1.description,
                listOf(
                        DateRange(DateTime.now().asApiString(), DateTime.now().plusDays(1).asApiString(), null)
                ),
                null
        )

    /**
     * Cached, so this copy keeps the effectiveDate worked out on first read. It can differ from a
     * fresh NETWORK_CHANGE_1 read on a later day.
     */
    override val API_NETWORK_CHANGE: JNetworkChange by lazy { NETWORK_CHANGE_1 }

    /**
     * Returns the same cached root list on every read, unlike the plain getters below.
     */
    override val API_SERVICES: JServiceList
        get() = apiServices

    // region Categories

    override val API_SERVICE_CATEGORY: JServiceList by lazy { CATEGORY_1 }

    /**
     * Built fresh on each read and holds only SERVICE_1, with count 1 matching its single item.
     * API_SERVICE_CATEGORY keeps the first such build.
     */
    val CATEGORY_1: JServiceList
        get() = JServiceList(
                id = "service-category",
                name = "Service Category",
                description = "Collection of services",
                logo = "/link/to/logo.png",
                colors = Colours(foreground = "#22AAA1", background = "#000000"),
                items = arrayListOf(SERVICE_1),
                count = 1,
                links = Links(Pair("self", Link.LinkObject("/network/categories/service-category")))
        )

    // endregion

    // region Services

    val SERVICE_1: JServiceListItem
        get() = JServiceListItem(
                id = "service-1",
                name = LinesMock.LINE_1.shortName,
                description = LinesMock.LINE_1.description,
                detail = LinesMock.LINE_1.detail,
                operator = "Operator",
                colors = OperatorMock.COLOUR_1,
                changes = listOf(NETWORK_CHANGE_1),
                disruptions = listOf(NETWORK_DISRUPTION),
                links = Links(
                        Pair("self", Link.LinkObject("/network/operators/mock-operator/lines/service-1")),
                        Pair("timetable", Link.LinkObject("/network/operators/mock-operator/lines/service-1/timetables"))
                )
        )

    /**
     * Passes disruptions but no changes, so the three services give one row with both, one with a
     * disruption only and one with neither. Each read rebuilds the disruption and its dates.
     */
    val SERVICE_2: JServiceListItem
        get() = JServiceListItem(
                id = "service-2",
                name = "Service 2",
                description = "Service for operator",
                detail = "Origin to Destination",
                operator = "Operator",
                colors = OperatorMock.COLOUR_2,
                disruptions = listOf(NETWORK_DISRUPTION),
                links = Links(
                        Pair("self", Link.LinkObject("/network/operators/mock-operator/lines/service-2")),
                        Pair("timetable", Link.LinkObject("/network/operators/mock-operator/lines/service-2/timetables"))
                )
        )

    /**
     * Passes neither changes nor disruptions. Its name and detail are literals rather than
     * LinesMock values, and its colour is OperatorMock.COLOUR_3.
     */
    val SERVICE_3: JServiceListItem
        get() = JServiceListItem(
                id = "service-3",
                name = "Service 3",
                description = "Service for operator",
                detail = "Origin to Destination",
                operator = "Operator",
                colors = OperatorMock.COLOUR_3,
                links = Links(
                        Pair("self", Link.LinkObject("/network/operators/mock-operator/lines/service-3")),
                        Pair("timetable", Link.LinkObject("/network/operators/mock-operator/lines/service-3/timetables"))
                )
        )

    // endregion
}
