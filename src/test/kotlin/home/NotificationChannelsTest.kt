package home

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import app.di2.AppComponent2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Push notifications: the channels that pushes are shown in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationChannelsTest {

    @Test
    fun `the channel set-up creates the six notification channels`() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent2(app)

        component.notificationChannelSetup.createChannels()

        val channels = NotificationManagerCompat.from(app).notificationChannels.map { it.id }.toSet()
        assertEquals(setOf("general", "comment", "task", "price", "event", "reminder"), channels)
    }
}
