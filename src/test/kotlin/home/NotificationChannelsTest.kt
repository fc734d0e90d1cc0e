/*
 * Checks under Robolectric that the channel set-up registers notification channels with exactly
 * six ids. It runs the set-up directly, reads the channels back from the platform notification
 * manager and compares their ids as a set.
 */
package home

import androidx.core.app.NotificationManagerCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

/** Push notifications: the channels that pushes are shown in. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    /**
     * Signed out: createChannels is called straight on the component, with no sign-in step first.
     */
    private val signedIn = SignedInApp(signIn = false)

    @After
    fun stop() = signedIn.stop()

    @Test
    fun `the channel set-up creates the six notification channels`() {
        signedIn.component.notificationChannelSetup.createChannels()

        val channels = NotificationManagerCompat.from(signedIn.app).notificationChannels.map { it.id }.toSet()
        // Set equality means a missing, extra or renamed channel fails, while the order of
        // creation does not matter.
        assertEquals(setOf("general", "comment", "task", "price", "event", "reminder"), channels)
    }
}
