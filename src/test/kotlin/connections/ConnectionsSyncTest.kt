package connections

import android.app.Application
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsUserProperty
import app.analytics2.UserAnalyticsTracker
import app.auth.api.AuthApi
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import app.contacts.ContactsApi
import app.di2.AppComponent2
import app.network.auth.AuthType
import backend.StandIns
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Connections held by the backend come into the app's list through a sync; hiding a person is kept locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionsSyncTest {

    private val standIns = StandIns()
    private val component = AppComponent2(RuntimeEnvironment.getApplication())

    /** Analytics are not under test here (the Segment client wants a device with network permission). */
    private val analytics = object : UserAnalyticsTracker {
        override fun trackEvent(event: AnalyticsEvent) = Unit
        override fun setUserProperties(properties: Array<AnalyticsUserProperty>) = Unit
        override fun reset() = Unit
        override fun setUserId(userId: String) = Unit
    }

    @After
    fun stop() = standIns.stop()

    @Test
    fun syncedConnectionsAreListedUntilHidden() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val code = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
            .use { checkNotNull(it.header("Location")).substringAfter("code=") }
        val token = component.authApi.requestToken(code, "client", "secret", "authorization_code", "openid", AuthApi.AUTH_CALLBACK_URI, AuthType.NONE)
        val client = component.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${token.access_token}").build()) }
            .build()
        // The backend already holds an organization and a person.
        for ((kind, body) in listOf(
            "organization" to """{"name":"Acme Paints"}""",
            "person" to """{"first_name":"Ann","last_name":"Lee","email_address":"ann@example.com"}""",
        )) {
            client.newCall(
                Request.Builder().url("${component.networkRootUrls.apiRootUrl}v1/contacts/$kind")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        }
        val api = component.retrofit.newBuilder().client(client).build().create(ContactsApi::class.java)
        val synchronizer = with(component) {
            ConnectionsSynchronizer(api, personDetailSyncDao, personSyncDao, connectionsCache, syncStatusRepository, connectionDtoMapper, analytics)
        }
        val repository = with(component) {
            ConnectionsRepository(api, personDetailSyncDao, personSyncDao, connectionsCache, connectionDtoMapper, syncStatusRepository, connectionDtoMapper)
        }

        synchronizer.syncAll()

        val listed = repository.observeAllConnections().first()
        assertEquals(setOf("Acme Paints", "Ann Lee"), listed.map { it.name }.toSet())
        repository.hideConnection(listed.single { it.isPerson }.connectionId)
        // The cached snapshot comes first; the stored change follows.
        val afterHide = withTimeout(5_000) { repository.observeAllConnections().first { list -> list.any { it.isHidden } } }
        assertEquals(setOf("Ann Lee"), afterHide.filter { it.isHidden }.map { it.name }.toSet())
    }
}
