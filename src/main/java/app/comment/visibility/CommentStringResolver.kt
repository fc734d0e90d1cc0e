/*
 * Fills a localization key with the details of one chosen participant and of the comment's target,
 * then looks the text up in the localization repository.
 */
package app.comment.visibility

import app.activity.ActivityType
import app.activity.Comment
import app.activity.Prompt
import app.staticdata.LocalizationRepository
import people.ParticipantInfo
import app.model.user.User
import app.view.FilterField

class CommentStringResolver(
    private val localizationRepository: LocalizationRepository
) : TextResolver {

    override fun resolve(key: String, comment: Comment, prompt: Prompt, target: User?, overrideArguments: Map<FilterField, String>): String? {
        // An explicit target wins. Otherwise, for a comment the user sent that is not SEED or
        // PARTICIPANT_ADDED, it takes the first assignee, then sender, then recipient, searching
        // removed participants before current ones. In every other case it takes the comment's
        // sender.
        val receiver: ParticipantInfo? = target ?: if (comment.type != ActivityType.SEED && comment.type != ActivityType.PARTICIPANT_ADDED && comment.isSender) {
            // If current user is the sender, find a recipient to display
            val allParticipants = prompt.removedParticipants.plus(prompt.participants)
            allParticipants.find { it.isAssignee } ?: allParticipants.find { it.isSender } ?: allParticipants.find { it.isRecipient }
        } else {
            comment.sender
        }
        val arguments = linkedMapOf(
            FilterField.EMAIL to receiver?.email.orEmpty(),
            FilterField.FIRST_NAME to (receiver?.firstName ?: "Unknown"),
            FilterField.LAST_NAME to receiver?.lastName.orEmpty(),
            FilterField.TARGET to (comment.target?.firstName ?: "Unknown"),
            FilterField.TARGET_NAME to (comment.target?.firstName ?: "Unknown"),
        ).apply {
            // These are applied last, so a caller's value replaces the default for the same field.
            putAll(overrideArguments)
        }

        return localizationRepository.findValue(key, arguments)
    }
}
