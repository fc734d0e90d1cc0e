/*
 * Turns a Participant into a label for participant lists: pending participants get a fixed string
 * resource, others their full name, with null read as empty.
 */
package app.prompts.cell

import app.activity.Participant
import com.brivotor.android.getbusy.R

internal class ParticipantLabelMapper(private val promptMapper: PromptMapper) : (Participant) -> String {
    override fun invoke(participant: Participant) = if (participant.isPending) {
        promptMapper.resources.getString(R.string.user_me)
    } else {
        participant.fullName.orEmpty().let { name ->
            // Names longer than the limit are cut and get an ellipsis appended
            val truncated = name.take(PromptMapper.ParticipantsMaxLength)
            // For example, a 25-character name keeps 20 characters plus the ellipsis, while a
            // 20-character name stays as it is.
            if (truncated.length < name.length) {
                truncated + '\u2026'
            } else {
                truncated
            }
        }
    }
}
