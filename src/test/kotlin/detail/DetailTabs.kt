package detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.Prompt
import app.util.putUuidExtra
import com.brivotor.app.obrotia.model.remote.NewPromptRemoteDto
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailActivity
import identifiers.Identifier
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import profile.SignedInApp
import java.util.UUID

/** A task sent by the signed-in user (to these other participants; once the user's profile is there), opened on the prompt detail screen. */
fun SignedInApp.openTask(title: String, participants: List<UUID> = emptyList()): Pair<String, ActivityController<PelteRenActivity>> {
    // Waits up to 100 × 50 ms, about five seconds, for the current user, and goes on to create the
    // task even if the time runs out.
    repeat(100) { if (component.currentUserRepository.currentUser == null) Thread.sleep(50) }
    // runBlocking finishes the create call before the screen is built, so the prompt is already in
    // the backend when the detail loads.
    val id = runBlocking {
        component.promptMessageService.createTask(
            NewPromptRemoteDto(
                type = "Task", assigned = null, participants = participants, title = title,
                comment = NewPromptRemoteDto.Comment("Two litres"), comment_id = null, attachments = emptyList(),
                tickets = emptyMap(), related_connections = emptyList(), related_tags = emptyList(),
                permissions = NewPromptRemoteDto.Permissions(team_visible = true),
            )
        ).result.id
    }
    val intent = Intent(app, PelteRenActivity::class.java)
    PelteRenActivity.putExtras(intent, Identifier<Prompt, UUID>(id), null)
    // The controller is returned rather than only the activity, so tests can pause and resume it.
    return id.toString() to Robolectric.buildActivity(PelteRenActivity::class.java, intent).setup()
}

/** A comment's info screen, opened with the extras the prompt detail's event handler puts. */
fun SignedInApp.openCommentInfo(commentId: UUID, promptId: UUID): Activity {
    // Both ids are put as UUID extras under commentId and promptId.
    val intent = Intent(app, CommentDetailActivity::class.java).apply {
        putUuidExtra("commentId", Identifier<Any, UUID>(commentId))
        putUuidExtra("promptId", Identifier<Any, UUID>(promptId))
    }
    return Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
}

/** Ada, a member of the user's team as the backend holds her (her id, or [id]). */
fun SignedInApp.addTeamMember(id: UUID = UUID.randomUUID()): UUID = id.also {
    // The id is stored as a string both as the map key and as user_id, with no pending invitation,
    // not deactivated and no roles.
    standIns.backend.things("team")["$it"] = mutableMapOf("user_id" to "$it", "first_name" to "Ada", "last_name" to "Lind",
        "email_address" to "ada@example.com", "invitation_pending" to false, "deactivated" to false, "roles" to emptyList<String>())
}

/** The first view under this one that passes [test]. */
fun View.find(test: (View) -> Boolean): View? = if (test(this)) this else
    (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }

/** The view showing [text], or the nearest one around it that takes taps (null while none shows it). */
fun View.tappable(text: String): View? = find { (it as? TextView)?.text?.toString() == text && it.isShown }
    ?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: shown }
