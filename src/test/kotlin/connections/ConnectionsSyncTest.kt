/*
 * Seeds the backend with raw HTTP posts sent through the app's own OkHttp client, then runs the
 * connections synchronizer and reads the repository's flow to see what the sync stored. The calls
 * must come in order: post, then syncAll, then observe. The first test also hides the person.
 * Because the repository's flow emits a cached snapshot first, it waits for a later emission that
 * holds the hidden flag. The second test checks the initials worked out for a person whose names
 * are empty.
 */
package connections

import app.connections.model.PersonConnection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

/** Connections held by the backend come into the app's list through a sync; hiding a person is kept locally. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsSyncTest {

    private val signedIn = SignedInApp()
    /**
     * The component from the signed-in app supplies the HTTP client, the URLs, the synchronizer
     * and the repository used below.
     */
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun syncedConnectionsAreListedUntilHidden() = runBlocking {
        // The backend already holds an organization and a person (the app's client signs its calls in).
        for ((kind, body) in listOf(
            "organization" to """{"name":"Acme Paints"}""",
            "person" to """{"first_name":"Ann","last_name":"Lee","email_address":"ann@example.com"}""",
        )) {
            // execute runs the call synchronously, and close releases the response, which the test
            // does not read. The path is appended straight onto apiRootUrl, so that root has to
            // end with a slash for the URL to be right.
            component.okHttpClient.newCall(
                Request.Builder().url("${component.networkRootUrls.apiRootUrl}v1/contacts/$kind")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        }
        val synchronizer = component.connectionsSynchronizer
        val repository = component.connectionsRepository

        // syncAll suspends until it has finished, and runBlocking keeps the test waiting on it.
        synchronizer.syncAll()

        // first takes a single emission, which after the finished sync already holds both
        // connections.
        val listed = repository.observeAllConnections().first()
        assertEquals(setOf("Acme Paints", "Ann Lee"), listed.map { it.name }.toSet())
        // single with isPerson also checks that exactly one person was listed.
        repository.hideConnection(listed.single { it.isPerson }.connectionId)
        // The cached snapshot comes first; the stored change follows.
        val afterHide = withTimeout(5_000) { repository.observeAllConnections().first { list -> list.any { it.isHidden } } }
        // Only the person is hidden, and the organization stays visible.
        assertEquals(setOf("Ann Lee"), afterHide.filter { it.isHidden }.map { it.name }.toSet())
    }

    @Test
    fun aPersonWithEmptyNamesIsSyncedWithInitialsFromTheEmail() = runBlocking {
        component.okHttpClient.newCall(
            Request.Builder().url("${component.networkRootUrls.apiRootUrl}v1/contacts/person")
                .post("""{"first_name":"","last_name":"","email_address":"kim@example.com"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        component.connectionsSynchronizer.syncAll()

        val listed = component.connectionsRepository.observeAllConnections().first()
        // With both names empty, the initials come from the email: an address whose local part
        // starts with k and whose domain starts with e gives "KE".
        assertEquals(listOf("KE"), listed.filterIsInstance<PersonConnection>().map { it.initials })
    }
}
