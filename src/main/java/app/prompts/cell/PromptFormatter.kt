/*
 * Turns a prompt's data into what its cell shows: a localized text filled with a participant's
 * name, a status colour taken from the stacked status's colour group, and the ordered list of
 * actions the prompt's controls may offer. textFor picks a user, merges that user's full name with
 * the caller's parameters and asks the localization repository for the key. The companion
 * functions need no instance and read only the prompt.
 */
package app.prompts.cell

import app.activity.StatusColorGroup as ColorGroup
import app.activity.Prompt
import app.staticdata.LocalizationRepository
import app.view.FilterField
import app.views.ViewColor
import app.views.AttrColor
import app.views.ResColor
import com.brivotor.app.prompts.ui.actions.PromptAction
import com.brivotor.android.getbusy.R

class PromptFormatter(
    val appLogger: PromptFormatterDependencies,
    private val localization: LocalizationRepository
) {

    fun textFor(
        key: String,
        prompt: Prompt,
        parameters: Map<FilterField, String?> = emptyMap()
    ): String {
        // Assignee first, then sender, then the prompt's sole participant
        val user = prompt.participants.find { it.isAssignee }?.participant?.user
            ?: prompt.participants.find { it.isSender }?.participant.let { sender ->
                if (sender != null) sender.user else prompt.getSoleParticipantId()
            }

        // FIRST_NAME is seeded with the chosen user's full name, and putAll lets a caller's
        // FIRST_NAME replace it. Null values from either side are then dropped, so the map passed
        // on holds no nulls. For example, parameters {FIRST_NAME: null} removes the name entirely
        // instead of keeping the user's.
        val combinedParameters = mutableMapOf<FilterField, String?>(
            FilterField.FIRST_NAME to user?.fullName
        ).apply { putAll(parameters) }.filterValues { it != null }.mapValues { it.value!! }
        // A key the repository cannot resolve yields an empty string.
        return localization.findValue(key, combinedParameters).orEmpty()
    }

    companion object {

        /**
         * Any colour group other than NEW or ACTIVE falls back to the medium-emphasis colour.
         */
        fun statusColor(prompt: Prompt): ViewColor = when (prompt.stackedStatus.colorGroup) {
            // NEW and ACTIVE read their colour from a theme attribute, while the fallback names a
            // colour resource directly.
            ColorGroup.NEW -> AttrColor(R.attr.colorBrandAttention)
            ColorGroup.ACTIVE -> AttrColor(R.attr.colorBrandActive)
            else -> ResColor(R.color.material_on_surface_emphasis_medium)
        }

        /**
         * Each capability object adds its forward action when can is true and its undo action when
         * canUndo is true. A null capability adds nothing, and the order of the checks fixes the
         * order of the list.
         */
        fun statusControlActions(prompt: Prompt): List<PromptAction> {
            // While a temporary icon status is set, no action is offered, whatever the
            // capabilities say.
            if (prompt.temporaryIconStatus != null) {
                return emptyList()
            }

            return mutableListOf<PromptAction>().apply {
                val archive = prompt.archive
                if (archive?.can == true) {
                    add(PromptAction.ARCHIVE)
                }
                if (archive?.canUndo == true) {
                    add(PromptAction.UNARCHIVE)
                }
                val complete = prompt.complete
                if (complete?.can == true) {
                    add(PromptAction.COMPLETE)
                }
                if (complete?.canUndo == true) {
                    add(PromptAction.REOPEN)
                }
                val suggestComplete = prompt.suggestComplete
                if (suggestComplete?.can == true) {
                    add(PromptAction.SUGGEST_COMPLETE)
                }
                val cancel = prompt.cancel
                if (cancel?.can == true) {
                    add(PromptAction.CANCEL)
                }
                if (cancel?.canUndo == true) {
                    add(PromptAction.UNCANCEL)
                }
                val pause = prompt.pause
                if (pause?.canUndo == true) {
                    add(PromptAction.RESUME)
                }
                // Either pause flag, can or canEdit, adds all three pause options together. RESUME
                // is added first, so it comes before them when canUndo is also true.
                if (pause?.can == true || pause?.canEdit == true) {
                    add(PromptAction.PAUSE_UNTIL_TOMORROW)
                    add(PromptAction.PAUSE_UNTIL_NEXT_WEEK)
                    add(PromptAction.PAUSE_UNTIL_TIME)
                }
            }
        }
    }
}
