/*
 * Drives the network screens end to end as a new user would. explore() grants location, accepts
 * the terms and reaches Explore. Each test then opens more screens, either by tapping through the
 * drawer, search and lists, or by building intents from the feature modules. Screens are chained
 * with open and awaitStarted. Waiting goes through await and idleUntil, and idleUntil's Boolean is
 * asserted where reaching the condition is itself the check. The private helpers walk the view and
 * fragment trees, decide whether a row is really drawn inside the window, run searches and hand
 * their results back, and set up app widgets through Robolectric's AppWidgetManager shadow.
 */
package com.fensanix.moose

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.R
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.vehicles.BikeShareStation
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.features.checkout.ui.activity.Checkout2Activity
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.StationModalWindowFragment
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.features.omni_search.di.searchComponent
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetProvider
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetProvider
import com.fensanix.start.AppScreenTest
import com.fensanix.start.AppTestRunner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The network screens (jobs D1 to D15, J1 to J3) as a new user reaches them: from LaunchActivity, with location
 * granted and a fix at Station Road, against the local API server.
 */
@RunWith(AppTestRunner::class)
class NetworkScreensTest : AppScreenTest() {

    @Test
    fun tappingAStopABikeOrAStationOpensItsSheetInPlaceOfTheOpenOne() {
        val explore = explore()
        val map = map(explore)!!
        // Markers are told apart by the type of their tag. The test waits until the map has both
        // stop and bike-share vehicle markers.
        await { map.markers.any { it.tag is Stop } && map.markers.any { it.tag is BikeShareVehicle } }

        map.clickMarker(map.markers.first { it.tag is Stop })
        idleUntil { sheet(explore) is StopModalWindowFragment }
        assertTrue(sheet(explore) is StopModalWindowFragment)

        map.clickMarker(map.markers.first { it.tag is BikeShareVehicle })
        idleUntil { sheet(explore) is BikeModalWindowFragment }
        assertTrue(sheet(explore) is BikeModalWindowFragment)

        map.clickMarker(map.markers.first { it.tag is BikeShareStation && it.isVisible })
        // Here the clock is moved on by a fixed second rather than polled, and the station sheet
        // is checked once afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(sheet(explore) is StationModalWindowFragment)
    }

    @Test
    fun searchingWithAFixListsPlacesWithTheirDistances() {
        val explore = explore()
        explore.findViewById<View>(R.id.search_frame).performClick()
        // awaitStarted takes the intent that Explore started from the search frame, and open runs
        // it as the search screen.
        val search = open(awaitStarted(explore))
        query(search, "eastfield")
        // Waits for the first distance so that the results have arrived before all four texts are
        // compared.
        idleUntil { "1.2 km" in texts(search) }

        assertTrue(texts(search).containsAll(listOf("1.2 km", "Meadow Lane", "1.6 km", "Eastfield Park")))
    }

    @Test
    fun theExploreScreenSettlesOnceItsSheetsOpen() {
        val explore = explore()
        openStopFromSearch(explore, "castle", "Castle Hill")
        val map = map(explore)!!
        await { map.markers.any { it.tag is BikeShareVehicle } }
        map.clickMarker(map.markers.first { it.tag is BikeShareVehicle })
        idleUntil { sheet(explore) is BikeModalWindowFragment }
        var layouts = 0
        // Counts the bottom sheet's layout passes during 2 s of idle time after the bike sheet
        // opens. Fewer than 5 means the sheet has settled instead of laying itself out over and
        // over.
        explore.findViewById<View>(R.id.bottom_sheet).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> layouts++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue("the sheet was laid out $layouts times in 2 s", layouts < 5)
    }

    @Test
    fun thePlannerShowsItsMapAndListsPlansWhoseStepsAndFaresLeadToBuying() {
        val explore = explore()
        // The menu item is looked up inside the drawer list and clicked directly, whether or not
        // the drawer is open.
        explore.findViewById<RecyclerView>(R.id.drawer_list).findViewById<View>(R.id.menu_journeyplan).performClick()
        val planner = open(awaitStarted(explore))
        idleUntil { map(planner) != null }
        // The map must exist, and the Play services error text must be absent.
        assertTrue(map(planner) != null && "The map needs an up-to-date version of Google Play services" !in texts(planner))

        pick(planner, R.id.from_edit_text_frame, "station", "Station Road")
        pick(planner, R.id.to_edit_text_frame, "eastfield", "Eastfield Park")
        planner.findViewById<View>(R.id.find_journey).performClick()
        // The list's first plan sits at adapter position 1, as the assertion message below calls
        // it, so position 0 is not a plan row.
        idleUntil { planner.findViewById<RecyclerView>(R.id.plans)?.findViewHolderForAdapterPosition(1) != null }
        val plan = planner.findViewById<RecyclerView>(R.id.plans).findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue("the first plan is not in the window", drawn(plan))

        plan.performClick()
        assertTrue("the plan's steps are not in the window", rowShown(planner, R.id.plan, 0))

        planner.findViewById<View>(R.id.fares_container).performClick()
        idleUntil { "Buy now" in texts(planner) }
        // zipWithNext pairs each text with the next one in tree order, so each fare label and its
        // From price must be adjacent texts.
        val fares = texts(planner).zipWithNext()
        assertTrue("the fares' From prices", ("Adult" to "From £2.50") in fares && ("Child" to "From £1.50") in fares)
        val buy = views(planner.window.decorView, TextView::class.java).first { it.isShown && it.text.toString() == "Buy now" }
        (buy.parent as View).performClick()
        assertEquals(Checkout2Activity::class.java.name, awaitStarted(planner).component?.className)
    }

    @Test
    fun backLeavesAPlanWhoseFaresSheetWasSwipedAway() {
        val planner = open(module<IJourneyPlannerUiModule>().createSearchJourneysIntent(context, LatLng(51.4828, -0.6077), LatLng(51.4760, -0.5880)))
        idleUntil { planner.findViewById<RecyclerView>(R.id.plans)?.findViewHolderForAdapterPosition(1) != null }
        planner.findViewById<RecyclerView>(R.id.plans).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { planner.findViewById<View>(R.id.fares_container)?.isShown == true }

        val sheet = BottomSheetBehavior.from(planner.findViewById<View>(R.id.bottom_sheet))
        // Setting the behaviour's state to hidden stands for the swipe, and the wait makes sure
        // the state has landed before back is pressed.
        sheet.state = BottomSheetBehavior.STATE_HIDDEN
        await { sheet.state == BottomSheetBehavior.STATE_HIDDEN }
        (planner as FragmentActivity).onBackPressedDispatcher.onBackPressed()

        // Back has to return to the plans list, shown by its row 1 being drawn again.
        assertTrue("back did not leave the plan", rowShown(planner, R.id.plans, 1))
    }

    @Test
    fun starredStopsAreOneSetOfFavouritesForTheFavouritesScreenAndTheStopWidget() {
        val explore = explore()
        // Stars two stops in turn, each reached by searching from Explore.
        for ((term, name) in listOf("castle" to "Castle Hill", "market" to "Market Square")) {
            openStopFromSearch(explore, term, name)
            val star = sheet(explore)!!.requireView().findViewById<View>(R.id.favorite_icon)
            star.performClick()
            // The content description switches to the remove label once the star has taken effect,
            // which is the sign that the stop was saved.
            idleUntil { star.contentDescription == "Remove stop from favourites" }
            assertEquals("$name starred", "Remove stop from favourites", star.contentDescription)
        }
        explore.findViewById<RecyclerView>(R.id.drawer_list).findViewById<View>(R.id.menu_favourites).performClick()
        val favourites = open(awaitStarted(explore))
        // The favourites list shows names with their stop letters, while the widget spinner below
        // holds Stop objects that are compared by common name.
        val starred = listOf("Castle Hill (Stop G)", "Market Square (Stop C)")
        val list = favourites.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { starred[0] in texts(list) }
        assertTrue(listTexts(list).containsAll(starred))

        val configure = open(Intent(context, FavouriteStopWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        val spinner = configure.findViewById<Spinner>(R.id.stops_spinner)
        // The spinner must offer both starred stops. Its order is not checked, so the names are
        // sorted before comparing.
        idleUntil { spinner.adapter?.count == 2 }
        assertEquals(listOf("Castle Hill", "Market Square"), (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as Stop).commonName }.sorted())

        // The row is found by its text rather than by position, since the test does not rely on
        // the list's order.
        val at = (0 until list.adapter!!.itemCount).first { starred[0] in texts(row(list, it)) }
        val delete = row(list, at).findViewById<ImageView>(R.id.delete_button)
        // performClick does not check whether the button can be seen, so its image and non-zero
        // height are asserted first.
        assertTrue("the delete button has no image or size", delete.drawable != null && delete.height > 0)
        delete.performClick()
        idleUntil { starred[0] !in texts(list) }
        // Only the starred entries are compared, so any other rows in the list are ignored.
        assertEquals(listOf(starred[1]), listTexts(list).filter { it in starred })
    }

    @Test
    fun aSavedJourneyIsOfferedByTheSavedJourneyWidgetWhichShowsIt() {
        val planner = open(module<IJourneyPlannerUiModule>().createJourneyPlannerIntent(context,
            "Station Road" to LatLng(51.4828, -0.6077), "Eastfield Park" to LatLng(51.4760, -0.5880)))
        planner.findViewById<View>(R.id.find_journey).performClick()
        // The save icon only appears once the journey search has run, so the test waits for it
        // before tapping.
        await { planner.findViewById<View>(R.id.save_journey_icon)?.isShown == true }
        planner.findViewById<View>(R.id.save_journey_icon).performClick()

        val (offered, widget) = configureWidget(SavedJourneyWidgetConfigureActivity::class.java, SavedJourneyWidgetProvider(), R.layout.widget_saved_journey, R.id.plans_spinner)
        assertEquals("Station Road" to "Eastfield Park", (offered as SavedJourney).let { it.fromName to it.toName })
        // The widget must show the origin name, the To title and the destination name.
        assertEquals(listOf("Station Road", "To", "Eastfield Park"), listOf(R.id.from_name, R.id.to_title, R.id.to_name).map { widget.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aFavouriteTimetableIsOfferedByItsWidgetAndListedInExploresLineDialog() {
        val explore = explore()
        val timetable = open(module<ITimetablesUiModule>().createTimetableIntent(context, "/network/operators/mock-operator/lines/service-1/timetables"))
        val star = timetable.findViewById<View>(R.id.timetable_favourite)
        await { star.isShown }
        star.performClick()
        // The star has taken effect once its description switches to the remove label.
        await { star.contentDescription == "Remove from favourites" }

        val (offered, widget) = configureWidget(FavouriteTimetableWidgetConfigureActivity::class.java, FavouriteTimetableWidgetProvider(), R.layout.widget_favorite_timetable_normal, R.id.lines_spinner)
        // With just the one favourite line saved, the widget's configure screen offers that line.
        assertEquals("Station - Hospital", (offered as Line).longName)
        assertEquals("Station - Hospital", widget.findViewById<TextView>(R.id.line_title).text.toString())

        explore.findViewById<View>(R.id.filter_settings).performClick()
        val manager = (explore as FragmentActivity).supportFragmentManager
        await { manager.findFragmentByTag("live-buses-config") != null }
        val dialog = (manager.findFragmentByTag("live-buses-config") as DialogFragment).requireView()
        // The live-buses-config dialog opened from the filter settings must draw its first row,
        // and must list the favourite line instead of the empty message.
        assertTrue("the favourite line is not drawn in the dialog", idleUntil {
            dialog.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)?.itemView?.let(::drawn) == true
        })
        assertTrue("Station - Hospital" in texts(dialog) && "No favourite lines yet" !in texts(dialog))
    }

    @Test
    fun disruptionsDeparturesALineJourneyAndATimetableShowTheirRowsInTheWindow() {
        // Called for its location, terms and launcher setup. The Explore activity it returns is
        // not used.
        explore()
        val disruptions = open(module<DisruptionsUiModule>().createRootIntent(context))
        assertTrue("disruptions", rowShown(disruptions, R.id.recycler, 1))
        // Row 0 of the disruptions list holds the date button, which must be drawn and read Today.
        // Row 1 was checked above as the first further row.
        val dateButton = disruptions.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.action)
        assertTrue("the date button", drawn(dateButton) && dateButton.text.toString() == "Today")

        // The `!!` fails the test if the module gives no departure board intent for this stop
        // path.
        val board = open(module<DeparturesUiModule>().createDepartureBoardIntent(context, "/network/stops/atco-0001")!!)
        assertTrue("departures", rowShown(board, R.id.visits, 0))

        // Tapping the first departure starts the line journey screen, whose first visit row must
        // be drawn.
        board.findViewById<RecyclerView>(R.id.visits).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("line journey", rowShown(open(awaitStarted(board)), R.id.visits, 0))

        val timetable = open(module<ITimetablesUiModule>().createTimetableIntent(context, "/network/operators/mock-operator/lines/service-1/timetables"))
        val stop = "Station Road (Stop A), Riverside"
        idleUntil { stop in texts(timetable) }
        assertTrue("timetable", drawn(views(timetable.window.decorView, TextView::class.java).first { it.text.toString() == stop }))
    }

    @Test
    fun servicesCategoriesOpen() {
        serverFeatures()["servicesListSearch"] = false
        // servicesListSearch is off only while Explore starts and the services screen opens. The
        // finally block sets it back to true for later tests, even if opening fails.
        val categories = try {
            val explore = explore()
            explore.findViewById<RecyclerView>(R.id.drawer_list).findViewById<View>(R.id.menu_services).performClick()
            open(awaitStarted(explore))
        } finally {
            serverFeatures()["servicesListSearch"] = true
        }
        assertTrue(rowShown(categories, R.id.recycler_view, 0))
        categories.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ServicesActivity::class.java.name, awaitStarted(categories).component?.className)
    }

    @Test
    fun lineSearchShowsItsResultsWithoutTheEmptyState() {
        explore()
        val lines = open(Intent(context, ServicesActivity::class.java))
        var card: View = views(lines.window.decorView, TextView::class.java).first { it.text.toString() == "Search for a line" }
        // Climbs from the Search for a line text to its nearest clickable ancestor, the card. The
        // loop relies on such an ancestor existing.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        idleUntil { views(lines.window.decorView, SearchView::class.java).isNotEmpty() }
        query(lines, "station")
        assertTrue(rowShown(lines, R.id.recycler_view, 0))
        assertTrue("No lines found" !in texts(lines))
    }

    @Test
    fun theSearchDeepLinkOffersLinesAndPlaces() {
        explore()
        // The `!!` fails the test if the search module does not handle the deep link.
        val search = open(searchComponent().searchUiModule().handleDeepLink(context, Uri.parse("https://www.operator.example/search/"))!!)
        query(search, "station")
        idleUntil { "Station Road" in texts(search) }
        // The first shown RecyclerView is taken as the results list.
        val results = views(search.window.decorView, RecyclerView::class.java).first { it.isShown }

        assertTrue(listTexts(results).containsAll(listOf("Station Road", "Station - Hospital")))
    }

    /**
     * Places a widget of [provider], saves the favourite its configure [screen] offers first in [spinner], and lets the
     * provider draw it, as the host does (Robolectric hands the screen's update broadcast to every provider); the
     * offered favourite and the widget's view.
     */
    private fun configureWidget(screen: Class<out Activity>, provider: AppWidgetProvider, layout: Int, spinner: Int): Pair<Any, View> {
        val manager = AppWidgetManager.getInstance(context)
        // Creates a widget id bound to the provider's class with the given layout, just as a host
        // placing the widget would.
        val id = shadowOf(manager).createWidget(provider.javaClass, layout)
        val configure = open(Intent(context, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val offered = configure.findViewById<Spinner>(spinner)
        // Waits for exactly one offered favourite, so the caller must have saved exactly one
        // beforehand.
        await { offered.adapter?.count == 1 }
        configure.findViewById<View>(R.id.save_widget).performClick()
        // After save, the configure screen must have set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        // onUpdate is called directly, so the provider draws the saved favourite into the shadow's
        // view for this id.
        provider.onUpdate(context, manager, intArrayOf(id))
        // With one entry in the spinner, the selected item is that entry.
        return offered.selectedItem to shadowOf(manager).getViewFor(id)
    }

    /** Grants location with a fix at Station Road, accepts the terms and follows the launcher to Explore. */
    private fun explore(): Activity {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.4828; longitude = -0.6077; time = System.currentTimeMillis()
        })
        // The screen opened from acceptTerms starts the next activity, and that started intent is
        // opened as Explore.
        val explore = open(awaitStarted(open(acceptTerms())))
        (explore as NavigationDrawerBaseActivity).closeDrawer()
        // Waits for more than one marker. Before the map exists, orEmpty counts it as zero
        // markers.
        idleUntil { map(explore)?.markers.orEmpty().size > 1 }
        return explore
    }

    /** Searches from Explore's search bar for [term] and picks [name], as the stop sheet then opens. */
    private fun openStopFromSearch(explore: Activity, term: String, name: String) {
        explore.findViewById<View>(R.id.search_frame).performClick()
        choose(explore, awaitStarted(explore), term, name)
        // The safe cast keeps waiting while no sheet, or some other kind of sheet, is showing.
        idleUntil { (sheet(explore) as? StopModalWindowFragment)?.stop?.commonName == name }
        assertEquals(name, (sheet(explore) as StopModalWindowFragment).stop?.commonName)
    }

    /** Picks [name] in the search that tapping [field] of [screen] opens for a result. */
    private fun pick(screen: Activity, field: Int, term: String, name: String) {
        screen.findViewById<View>(field).performClick()
        // peekNext only looks at the started-for-result intent without taking it. The next line
        // then takes it.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        choose(screen, shadowOf(screen).nextStartedActivityForResult.intent, term, name)
        idleUntil { name in texts(screen) }
    }

    /** Opens [request], the search that [screen] started, looks for [term] and hands [name]'s row back to [screen]. */
    private fun choose(screen: Activity, request: Intent, term: String, name: String) {
        val search = open(request)
        query(search, term)
        idleUntil { name in texts(search) }
        rowOf(search.window.decorView, name).performClick()
        // The shadow's receiveResult hands the search's result intent back to [screen], as
        // onActivityResult would deliver it.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
    }

    /** Types [term] into [search]'s search view and submits it. */
    private fun query(search: Activity, term: String) = views(search.window.decorView, SearchView::class.java).first().setQuery(term, true)

    /** The row of a list under [root] that holds the text [text]. */
    private fun rowOf(root: View, text: String): View {
        var row: View = views(root, TextView::class.java).first { it.text.toString() == text }
        // Climbs until the parent is a RecyclerView, so the returned view is the list's item view.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The features of the config the server hands out (the server's own copy, outside Robolectric's sandbox). */
    @Suppress("UNCHECKED_CAST")
    private fun serverFeatures() = serverData.call("getConfig")!!.call("getFeatures") as MutableMap<String, Boolean>

    /** Whether row [position] of [screen]'s list [id] comes to be drawn inside the window. */
    private fun rowShown(screen: Activity, id: Int, position: Int) =
        idleUntil { screen.findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position)?.itemView?.let(::drawn) == true }

    /** The texts of every row of [list], scrolled through. */
    private fun listTexts(list: RecyclerView): Set<String> = (0 until list.adapter!!.itemCount).flatMapTo(mutableSetOf()) {
        // Each position is scrolled to and idled for 50 ms so its holder gets bound. The texts of
        // every laid-out row go into one set, so duplicates collapse and order is lost.
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        texts(list)
    }

    /** Whether [view] is drawn inside the window (some of it, not clipped away by its parents). */
    private fun drawn(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * Depth-first search of the view tree. A view that matches is returned without searching its
     * children, so matches nested inside it are skipped.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Every fragment in the manager, each followed by its child fragments, depth first.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The map of the first PassengerMapFragment found, or null if there is none.
     */
    private fun map(activity: Activity): GoogleMap? = fragments((activity as FragmentActivity).supportFragmentManager)
        .filterIsInstance<PassengerMapFragment>().firstOrNull()?.map()

    /**
     * The fragment in the bottom_sheet container, or null when no sheet is open.
     */
    private fun sheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.bottom_sheet)
}
