/*
 * Drives the connection documents screen, the prompt and document filter screens, and the detail's
 * team toggle against the backend of a signed-in app. Helpers create people, tags, documents and
 * tasks over the API as other clients would. open starts a screen with the connection id and team
 * mode NONE. The titles helpers collect view model output into a local variable that waitUntil
 * polls. pick taps a filter cell and builds the next activity from the intent the tap started, so
 * a chain runs from screen to filters and back with the choice carried in the intent.
 */
package connections

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connections.model.Connection
import app.tags.flow.TagType
import app.util.putUuidExtra
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectioncreation.model.remote.CreatePersonConnectionRemoteDto
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersActivity
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersActivity
import com.brivotor.app.team.model.remote.InviteTeamMemberRemoteDto
import androidx.lifecycle.lifecycleScope
import extensions.android.putEnumExtra
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import detail.tappable
import profile.SignedInApp
import profile.waitUntil

/** A connection's documents and the filters of its prompts and documents, and its detail in team view, against what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class ConnectionDocumentsScreensTest {

    /**
     * Created once per test instance and torn down in stop().
     */
    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    /** A person held by the backend and synced into the app (as the connections list does). */
    private fun person(first: String): Identifier<Connection, UUID> = runBlocking {
        // The email is built from the first name and lowercased. The returned guid identifies the
        // connection.
        val id = signedIn.component.contactConnectionApi
            .createPersonConnection(CreatePersonConnectionRemoteDto("$first@example.com".lowercase(), first, "Lee")).result.contact_guid
        // The sync and user refresh run before any screen opens, so the local cache holds the
        // person.
        signedIn.component.connectionsSynchronizer.syncAll()
        signedIn.component.currentUserRepository.fetchLatestCurrentUser()
        Identifier(id)
    }

    /** A tag the user makes, as a relation names it. */
    private fun tag(label: String): String =
        runBlocking { """{"id":"${signedIn.component.tagsRepository.createTag(label, TagType.PRIVATE).tagId.value}","type":"Private","label":"$label"}""" }

    /** What another app of the account sends the backend; the answer's result. */
    private fun send(method: String, path: String, body: RequestBody): JSONObject {
        // Builds a request for any method and body, then parses the response body as a JSON
        // object. use closes the response, and body!! throws if the response has no body.
        val request = Request.Builder().url("${signedIn.component.networkRootUrls.apiRootUrl}$path").method(method, body).build()
        return signedIn.component.retrofit.callFactory().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** A file uploaded and related to [connection] (and [tag]), as the web app would; its id. */
    private fun document(name: String, connection: Identifier<Connection, UUID>, tag: String = ""): String {
        // A multipart form with the name, type, size and the file part, in the shape the documents
        // upload expects.
        val file = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("name", name).addFormDataPart("type", "application/pdf").addFormDataPart("size", "5")
            .addFormDataPart("files[]", name, "%PDF-".toRequestBody("application/pdf".toMediaType())).build()
        // The upload answers with result.document_id.
        val id = send("POST", "v1/documents", file).getJSONObject("result").getString("document_id")
        // A second call sets the title and relations. An empty tag leaves an empty array, so tag
        // "" gives "tags":[].
        send("PUT", "v3/documents/$id/meta", json("""{"title":"$name","relations":{"connections":[{"id":"${connection.value}"}],"projects":[],"tags":[$tag]}}"""))
        return id
    }

    private fun task(title: String, connection: Identifier<Connection, UUID>, tag: String = "", team: Boolean = false): String {
        // Relates the task to the connection and to the tag object, if one is given. team sets
        // whether the team can see it. The new prompt's id comes from result.id.
        return send("POST", "v1/messages/task", json(
            """{"type":"Task","title":"$title","related_connections":["${connection.value}"],"related_tags":[$tag],"permissions":{"team_visible":$team}}"""
        )).getJSONObject("result").getString("id")
    }

    private fun <A : Activity> open(type: Class<A>, connection: Identifier<Connection, UUID>): A =
        Robolectric.buildActivity(type, Intent(signedIn.app, type).apply {
            // Every screen opened here gets the same two extras.
            putUuidExtra("connectionId", connection)
            putEnumExtra("teamMode", ConnectionDetailVisibilityMode.NONE)
        }).setup().get()

    /** [waitUntil], with the clock moving on (the search field's debounce lets the list through after a quarter second). */
    private fun Activity.waitWhileTimePasses(done: () -> Boolean) = waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    /** The titles the documents screen lists. */
    private fun ConnectionDocumentsActivity.titles(): () -> List<String>? {
        // Stays null until the first Presenting state. Any other state sets it back to null.
        var titles: List<String>? = null
        lifecycleScope.launch { viewModel.outputs.viewState.collect { titles = (it as? ViewState.Presenting)?.viewData?.cells?.map { cell -> cell.title } } }
        return { titles }
    }

    /** The titles the prompts screen lists. */
    private fun ConnectionPromptsActivity.titles(): () -> List<String> {
        // Stays empty until the first emission.
        var titles = emptyList<String>()
        lifecycleScope.launch { viewModel.viewData.collect { data -> titles = data.prompts.map { it.titleText } } }
        return { titles }
    }

    /** Taps the filter cell showing [text] and opens the screen it starts. */
    private fun <A : Activity> Activity.pick(text: String, next: Class<A>): A {
        val root = window.decorView
        // Waits, with time passing, until some view under the window shows the text.
        waitWhileTimePasses { text in root.texts() }
        // The !! fails the test if no clickable view holds that text.
        root.tappable(text)!!.performClick()
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured on the poll
        // that finds it.
        waitUntil { shadowOf(this).nextStartedActivity?.also { intent = it } != null }
        // The tap must have started exactly the expected activity class.
        assertEquals(next.name, intent?.component?.className)
        // The next screen is built from the started intent, so its extras, including the chosen
        // filter, reach that screen.
        return Robolectric.buildActivity(next, intent).setup().get()
    }

    @Test
    fun theConnectionsDocumentsAreListed() {
        val ann = person("Ann")
        // The listing shows the title without its extension: this file appears as "Quote".
        document("Quote.pdf", ann)
        // A document related to another person must not appear on this person's list.
        document("Invoice.pdf", person("Bob"))
        val documents = open(ConnectionDocumentsActivity::class.java, ann)
        val titles = documents.titles()
        documents.waitWhileTimePasses { titles() == listOf("Quote") }
        assertEquals(listOf("Quote"), titles())
    }

    @Test
    fun aTagPickedOnTheDocumentFiltersListsOnlyTheDocumentsWithIt() {
        val ann = person("Ann")
        document("Quote.pdf", ann, tag("Quotes"))
        document("Plan.pdf", ann)
        val all = open(ConnectionDocumentsActivity::class.java, ann)
        val allTitles = all.titles()
        // Both documents must be listed before the filters open, so the screen has loaded.
        all.waitWhileTimePasses { allTitles()?.size == 2 }
        // The filters cell is found by its label from resources.
        val filters = all.pick(all.getString(R.string.connection_filters_title), ConnectionDocumentsFiltersActivity::class.java)
        // Tag cells show their label with a # prefix.
        val documents = filters.pick("#Quotes", ConnectionDocumentsActivity::class.java)
        val titles = documents.titles()
        documents.waitWhileTimePasses { titles() == listOf("Quote") }
        assertEquals(listOf("Quote"), titles())
    }

    @Test
    fun aTagPickedOnThePromptFiltersListsOnlyThePromptsWithIt() {
        val ann = person("Ann")
        // Only this task carries the tag.
        task("Book the van", ann, tag("Moving"))
        task("Send the quote", ann)
        val all = open(ConnectionPromptsActivity::class.java, ann)
        val allTitles = all.titles()
        all.waitUntil { allTitles().size == 2 }
        val filters = all.pick(all.getString(R.string.connection_filters_title), ConnectionPromptsFiltersActivity::class.java)
        val prompts = filters.pick("#Moving", ConnectionPromptsActivity::class.java)
        val titles = prompts.titles()
        // The wait ends at the first non-empty list, and the exact assert then checks that only
        // the tagged task remains.
        prompts.waitUntil { titles().isNotEmpty() }
        assertEquals(listOf("Book the van"), titles())
    }

    @Test
    fun withATeamTheDetailTurnsToTheTeamsPromptsWithTheConnection() {
        // Inviting a member and refreshing the identity gives the user a team. The member's guid
        // is the only key of the backend's team records.
        val kim = runBlocking {
            signedIn.component.teamApi.inviteTeamMember(InviteTeamMemberRemoteDto("kim@example.com", "Kim", "Park"))
            signedIn.component.userIdentityRepository.fetchLatestUserIdentity()
            signedIn.standIns.backend.things("team").keys.single()
        }
        val ann = person("Ann")
        // This task is the user's own and is not shared with the team.
        task("Send the quote", ann)
        // Kim sent this one to Ann from her app, shared with the team: the user takes no part in it.
        val kims = signedIn.standIns.backend.things("prompt").getValue(task("Book the van", ann, team = true))
        kims["sender"] = kim
        // Only the sender's participant entry takes the member's guid and names; the other entries
        // are unchanged.
        kims["participants"] = (kims["participants"] as List<*>).map { participant ->
            (participant as Map<*, *>).let { if (it["is_sender"] == true) it + mapOf("participant_guid" to kim, "first_name" to "Kim", "last_name" to "Park") else it }
        }
        val detail = open(ConnectionDetailActivity::class.java, ann)
        val shown = { detail.viewData?.let { it.isTeamModeEnabled to it.prompts.map { prompt -> prompt.title }.sorted() } }
        // With team mode off, only the user's own task shows.
        detail.waitUntil { shown() == (false to listOf("Send the quote")) }
        assertEquals(false to listOf("Send the quote"), shown())
        // The user turns the team toggle on.
        detail.findViewById<View>(R.id.itemConnectionDetailTeamVisibilitySwitch).performClick()
        // After the toggle, the team's prompt related to the connection is listed as well.
        detail.waitUntil { shown() == (true to listOf("Book the van", "Send the quote")) }
        assertEquals(true to listOf("Book the van", "Send the quote"), shown())
    }
}
