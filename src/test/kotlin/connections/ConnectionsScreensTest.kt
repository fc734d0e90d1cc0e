/*
 * Tests the connections screens under Robolectric against records seeded into the backend: the
 * main list, the toolbar's navigation, the hidden list, the search and a relationship filter. Each
 * test seeds data, builds an activity with setup, and then polls with waitUntil until the
 * recycler's rendered text shows the expected names, because loading is asynchronous. The texts
 * helper flattens every TextView under a view into strings, so assertions read what is drawn on
 * screen. Navigation is checked through Robolectric's queue of started activities. Where the next
 * screen matters, its recorded intent is replayed into a real activity.
 */
package connections

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.view.ViewGroup
import android.widget.TextView
import android.widget.SearchView
import app.connections2.ConnectionsDisplayType
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectioncreation.model.remote.CreateOrganizationConnectionRemoteDto
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity
import com.brivotor.app.connections.ui.ConnectionsActivity
import com.brivotor.app.connections.ui.filters.ConnectionFiltersActivity
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsActivity
import com.brivotor.app.connections.ui.search.ConnectionSearchActivity
import extensions.android.putEnumExtra
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import detail.find
import detail.tappable
import profile.SignedInApp
import profile.waitUntil

/** The text shown in the views under this one. */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The connections list, the hidden connections and the search, against what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsScreensTest {

    /**
     * A new signed-in app is made per test instance; stop tears it down after each test.
     */
    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /** The backend holds a person and an organization (created elsewhere, e.g. on the web). */
    private fun held() = runBlocking {
        // Seeding goes through the remote API client rather than the app's repositories, so the
        // screens, or a sync, must bring these records in.
        val api = signedIn.component.contactConnectionApi
        api.createPersonConnection(CreatePersonConnectionRemoteDto("ann@example.com", "Ann", "Lee"))
        api.createOrganizationConnection(CreateOrganizationConnectionRemoteDto("Acme Paints", ""))
    }

    @Test
    fun theListShowsTheConnectionsTheBackendHolds() {
        held()
        val intent = Intent(signedIn.app, ConnectionsActivity::class.java).apply {
            // The ALL display type keeps the list from being narrowed to one kind, so both the
            // person and the organization can appear.
            putEnumExtra("preferredDisplayType", ConnectionsDisplayType.ALL)
        }
        val activity = Robolectric.buildActivity(ConnectionsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<View>(R.id.contentConnectionsRecycler)
        // The list fills in after the activity has fetched from the backend. The person's cell
        // shows the first and last names joined by a space.
        activity.waitUntil { "Acme Paints" in list.texts() && "Ann Lee" in list.texts() }
        // The flattened texts are the failure message, so a failing run prints what the list
        // actually showed.
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Acme Paints", "Ann Lee")))
    }

    @Test
    fun theToolbarCreatesAPersonOrAnOrganizationAndOpensTheSearchAndTheHidden() {
        val intent = Intent(signedIn.app, ConnectionsActivity::class.java).apply {
            putEnumExtra("preferredDisplayType", ConnectionsDisplayType.ALL)
        }
        val activity = Robolectric.buildActivity(ConnectionsActivity::class.java, intent).setup().get()
        // Robolectric's nextStartedActivity removes the intent it returns, so each call sees only
        // the activity started by the click just before it.
        val opened = { shadowOf(activity).nextStartedActivity?.component?.className }
        // The create button is a toolbar view that appears after setup, so the test waits for it
        // before clicking.
        activity.waitUntil { activity.findViewById<View>(R.id.toolbarConnectionsCreate) != null }
        // Create shows what to create as a popup menu (an androidx one, which Robolectric does not track: the
        // window it adds); a row of it opens that form.
        val create = { item: Int ->
            activity.findViewById<View>(R.id.toolbarConnectionsCreate).performClick()
            val rows = WindowManagerGlobal.getInstance().windowViews.last().find { it is ListView } as ListView
            rows.performItemClick(null, (0 until rows.count).first { (rows.getItemAtPosition(it) as MenuItem).itemId == item }, 0)
            opened()
        }
        // The person row of the popup opens the person creation form, and the organization row
        // opens the organization form.
        assertEquals(PersonConnectionCreationActivity::class.java.name, create(R.id.popupConnectionCreatePerson))
        assertEquals(OrganizationConnectionCreationActivity::class.java.name, create(R.id.popupConnectionCreateOrganization))
        // A direct click on the search toolbar view is expected to start the search screen.
        activity.findViewById<View>(R.id.toolbarConnectionsSearch).performClick()
        assertEquals(ConnectionSearchActivity::class.java.name, opened())
        // The show-hidden entry is run through the toolbar menu by its id instead of by clicking a
        // view.
        activity.binding.activityConnectionsToolbar.menu.performIdentifierAction(R.id.toolbarConnectionsShowHidden, 0)
        assertEquals(HiddenConnectionsActivity::class.java.name, opened())
    }

    @Test
    fun aPersonHiddenOnTheBackendIsListedAmongTheHidden() {
        held()
        // The backend keys the person's record by its id; single also checks that exactly one
        // person was seeded.
        val person = signedIn.standIns.backend.things("person").keys.single()
        // The person is hidden through the API client, so the hidden screen has to learn of it
        // from the backend.
        runBlocking { signedIn.component.contactsApi.hideConnection(person) }
        val activity = Robolectric.buildActivity(HiddenConnectionsActivity::class.java).setup().get()
        val list = activity.findViewById<View>(R.id.contentHiddenConnectionsRecycler)
        activity.waitUntil { "Ann Lee" in list.texts() }
        // Filtering to the two seeded names ignores any other text, and the expected one-element
        // list shows that the organization, which was not hidden, is absent.
        assertEquals(listOf("Ann Lee"), list.texts().filter { it == "Ann Lee" || it == "Acme Paints" })
    }

    @Test
    fun searchFindsAConnectionByPartOfItsName() {
        held()
        // The search runs only after a full sync, so both seeded connections are available to it.
        runBlocking { signedIn.component.connectionsSynchronizer.syncAll() }
        val activity = Robolectric.buildActivity(ConnectionSearchActivity::class.java).setup().get()
        // Passing false sets the query text without submitting it; the results are expected to
        // follow the text alone.
        activity.findViewById<SearchView>(R.id.activityConnectionSearchView).setQuery("acme", false)
        val list = activity.findViewById<View>(R.id.contentConnectionSearchRecycler)
        // The first results are built with a blank query (everyone): wait for the query's.
        val shown = { list.texts().filter { it == "Ann Lee" || it == "Acme Paints" } }
        // A lowercase fragment has to find the organization whose name starts with a capital,
        // while the person must not match at all.
        activity.waitUntil { shown() == listOf("Acme Paints") }
        assertEquals(listOf("Acme Paints"), shown())
    }

    @Test
    fun aRelationshipFilterListsOnlyTheConnectionsInThatRelationship() {
        held()
        // On the web, Ann was marked a supplier.
        val supplier = mapOf("id" to "6f1c2d3e-4b5a-4c6d-8e7f-9a0b1c2d3e4f", "name" to "Supplier", "properties" to emptyList<Any>())
        // The backend's record is changed in place, so every later fetch of the person carries the
        // Supplier relationship.
        signedIn.standIns.backend.things("person").values.single()["relationships"] = listOf(supplier)
        // As at home after sign-in: the connections and the user's profile are synced.
        runBlocking {
            signedIn.component.connectionsSynchronizer.syncAll()
            signedIn.component.currentUserRepository.fetchLatestCurrentUser()
        }
        val filters = Robolectric.buildActivity(ConnectionFiltersActivity::class.java).setup().get()
        // Searching from the decor view covers the toolbar and the content alike.
        val root = filters.window.decorView
        filters.waitUntil { "Supplier" in root.texts() }
        // tappable finds the view that takes a tap for that text; the !! fails the test if there
        // is none.
        root.tappable("Supplier")!!.performClick()
        var next: Intent? = null
        // Each poll takes one started intent off the queue, and the also keeps it in next once one
        // appears.
        filters.waitUntil { shadowOf(filters).nextStartedActivity?.also { next = it } != null }
        // The intent the filters screen started is replayed into a real list activity, so the
        // chosen filter reaches the list as it would on a device.
        val list = Robolectric.buildActivity(ConnectionsActivity::class.java, next).setup().get()
        val cells = list.findViewById<View>(R.id.contentConnectionsRecycler)
        val shown = { cells.texts().filter { it == "Ann Lee" || it == "Acme Paints" } }
        // Only the person carries the Supplier relationship, so the organization must drop out of
        // the filtered list.
        list.waitUntil { shown() == listOf("Ann Lee") }
        assertEquals(listOf("Ann Lee"), shown())
    }
}
