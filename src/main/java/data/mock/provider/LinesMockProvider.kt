package data.mock.provider

import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.Timetable

/**
 * The fixtures the mock backend serves for Lines; LinesMock is the default one.
 */
interface LinesMockProvider {
    val API_LINES: LinesApiEmbeds
    val API_TIMETABLE: Timetable
    val API_TIMETABLE_1: Timetable
    val API_TIMETABLE_2: Timetable
}
