/*
 * Opens the team admin screen on the signed-in app and checks what it shows from the backend in
 * standIns. One test first rewrites the account's plan on the backend and resyncs entitlements, so
 * the screen sees that plan. The other reads the member row the list draws for the team's owner.
 */
package profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.brivotor.android.getbusy.R
import com.brivotor.app.team.ui.admin.TeamAdminActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Team admin lists the team as the backend stand-in holds it, the owner marked. */
@RunWith(RobolectricTestRunner::class)
class TeamAdminTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun aPaidPlanWithoutTrialInvitesOnTheWebInstead() {
        // Replaces the backend's plan entry under sku with a paid plan without trial; the sync on
        // the next line is what brings it into the app before the screen opens.
        signedIn.standIns.backend.things("plan")["sku"] =
            mutableMapOf("channel_id" to 1, "sku_description" to "Team", "can_cancel" to true, "trial" to false, "term_end" to null)
        runBlocking { signedIn.component.entitlementsSynchronizer.syncAll() }
        val activity = Robolectric.buildActivity(TeamAdminActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.activityTeamAdminToolbar)

        toolbar.menu.performIdentifierAction(R.id.toolbarTeamAdminInvite, 0)
        // Tapping invite on this plan must show a dialog and start no other screen; the wait ends
        // as soon as a dialog fragment is attached.
        activity.waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment } }

        assertTrue(activity.supportFragmentManager.fragments.any { it is DialogFragment })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun listsTheTeamWithItsOwner() {
        val activity = Robolectric.buildActivity(TeamAdminActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.contentTeamAdminRecycler)
        activity.waitUntil { recycler.findViewById<TextView>(R.id.itemTeamMemberCellNameText) != null }

        // Only rows bound to a member have a name view, so single() also checks that exactly one
        // such row is drawn.
        val row = recycler.children.single { it.findViewById<TextView>(R.id.itemTeamMemberCellNameText) != null }
        assertEquals(
            listOf("Sam Example", "(owner)", "sam@example.com"),
            listOf(R.id.itemTeamMemberCellNameText, R.id.itemTeamMemberCellNameSuffixText, R.id.itemTeamMemberCellEmailText)
                .map { row.findViewById<TextView>(it).text.toString() },
        )
    }
}
