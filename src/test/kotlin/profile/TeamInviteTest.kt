/*
 * Fills the invite form on TeamInviteActivity, submits it and checks what reached the backend's
 * team records. The team is synced up front so the form can compare the address with existing
 * members. EMAIL_PATTERN_PRIMARY sets the address rule the form validates against.
 */
package profile

import com.brivotor.android.getbusy.R
import com.brivotor.app.team.ui.invite.TeamInviteActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A person invited on the invite screen reaches the backend stand-in's team, as a pending member. */
@RunWith(RobolectricTestRunner::class)
class TeamInviteTest {

    private val signedIn = SignedInApp("EMAIL_PATTERN_PRIMARY=[^@ ]+@[^@ ]+\n").also { runBlocking { it.component.teamRepository.sync() } }

    @After
    fun stop() = signedIn.stop()

    private fun invite(email: String) = Robolectric.buildActivity(TeamInviteActivity::class.java).setup().get().apply {
        binding.activityTeamInviteFirstName.setText("Ann")
        binding.activityTeamInviteLastName.setText("Lee")
        binding.activityTeamInviteEmail.setText(email)
        // The wait lets the form's validation enable submit before it is tapped.
        waitUntil { binding.toolbar.menu.findItem(R.id.toolbarTeamInviteSubmit).isEnabled }
        binding.toolbar.menu.performIdentifierAction(R.id.toolbarTeamInviteSubmit, 0)
        // Either outcome ends the wait: a sent invitation finishes the screen, while a refused
        // address sets an error on the email field.
        waitUntil { isFinishing || binding.activityTeamInviteEmailLayout.error != null }
    }

    @Test
    fun invitedPersonJoinsTheTeamPending() {
        val activity = invite("ann@example.com")

        assertTrue(activity.isFinishing)
        assertEquals(
            listOf(listOf("ann@example.com", "Ann", "Lee", true)),
            signedIn.standIns.backend.things("team").values.map { listOf(it["email_address"], it["first_name"], it["last_name"], it["invitation_pending"]) },
        )
    }

    @Test
    fun anAddressAlreadyInTheTeamIsRefusedOnTheForm() {
        val activity = invite("SAM@example.com")

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.team_invite_error_existing_team_member), activity.binding.activityTeamInviteEmailLayout.error)
        assertTrue(signedIn.standIns.backend.things("team").isEmpty())
    }
}
