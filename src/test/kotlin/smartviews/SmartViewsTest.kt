/*
 * Feeds smart views and entitlements straight into the repository and synchronizer, with no
 * network, and checks which views are active. Unknown view names are dropped. AllNotes with count
 * 0 is active either way, while Upcoming with count 3 becomes active only once the entitlements
 * carry the paid benefit.
 */
package smartviews

import app.garrerel.model.SmartViewType
import com.brivotor.app.entitlements.model.remote.EntitlementsRemoteDto
import com.brivotor.app.garrerel.model.remote.SmartViewRemoteDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

@RunWith(RobolectricTestRunner::class)
class SmartViewsTest {

    /**
     * No sign-in is needed, because no request is made; all data is handed in directly.
     */
    private val session = SignedInApp(signIn = false)
    private val component = session.component

    @After
    fun stop() = session.stop()

    /**
     * The same flag sets both the account's paid smart views and the PaidGarreRel benefit, so the
     * two always agree.
     */
    private fun entitlements(paidSmartViews: Boolean) = EntitlementsRemoteDto(
        EntitlementsRemoteDto.AccountSku(1, "Team", paidSmartViews, false, null),
        listOf(EntitlementsRemoteDto.Benefit("PaidGarreRel", null, null, null, paidSmartViews)),
    )

    @Test
    fun `counted smart views open only with the paid smart views benefit`() = runBlocking {
        val repository = component.garreRelRepository
        // "Retired" has no matching SmartViewType, so it is left out of the stream.
        repository.garreRelFetched(listOf(SmartViewRemoteDto("AllNotes", 0), SmartViewRemoteDto("Upcoming", 3), SmartViewRemoteDto("Retired", 9)))

        // Unknown views are dropped; without the benefit only the view that shows no count is active.
        assertEquals(mapOf(SmartViewType.ALL_NOTES to true, SmartViewType.UPCOMING to false), repository.garreRelStream().first().associate { it.id to it.isActive })

        // The stream is read again after the entitlements change; each first() takes the current
        // value.
        component.entitlementsSynchronizer.entitlementsFetched(entitlements(paidSmartViews = true))
        assertEquals(mapOf(SmartViewType.ALL_NOTES to true, SmartViewType.UPCOMING to true), repository.garreRelStream().first().associate { it.id to it.isActive })
        // The count passed in, 3, is kept on the view.
        assertEquals(3, repository.garreRelStream().first().single { it.id == SmartViewType.UPCOMING }.count)
    }
}
