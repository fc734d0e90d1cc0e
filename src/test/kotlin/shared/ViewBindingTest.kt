/*
 * Checks the lifetime of a screen's view binding. While the activity lives, every read returns the
 * same object; once it is destroyed, each read makes a new binding and none is kept.
 */
package shared

import com.brivotor.app.settings.ui.FeedbackActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.SignedInApp

@RunWith(RobolectricTestRunner::class)
class ViewBindingTest {

    @Test
    fun `a screen's binding is kept while it lives, let go once it is destroyed and not kept after`() {
        val session = SignedInApp()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        val binding = screen.get().binding
        // Two reads while the screen is alive return the same instance, so the binding is cached.
        assertSame(binding, screen.get().binding)

        screen.pause().stop().destroy()
        // Runs pending main-thread work so the clearing after destroy has happened before the
        // binding is read again.
        ShadowLooper.idleMainLooper()
        val late = screen.get().binding
        assertNotSame(binding, late)
        // A second read after destruction differs again, so nothing is cached any more.
        assertNotSame(late, screen.get().binding)
        session.stop()
    }
}
