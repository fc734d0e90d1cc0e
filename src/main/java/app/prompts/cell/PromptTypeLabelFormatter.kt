package app.prompts.cell

import app.activity.ItemType
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import javax.inject.Inject

/**
 * Maps a prompt type to a localized label.
 */
class PromptTypeLabelFormatter @Inject constructor(
    resourceProvider: ContextResourceProvider
) {
    private val stringResolver: ResourceProvider = resourceProvider

    fun getPromptTypeLabel(promptType: ItemType): String {
        val stringRes = when (promptType) {
            ItemType.Event -> R.string.prompt_type_event
            ItemType.Note -> R.string.prompt_type_note
            ItemType.Price -> R.string.prompt_type_price
            ItemType.Signature -> R.string.prompt_type_signature
            ItemType.Task -> R.string.prompt_type_task
            // Responsibility uses the note label, not a label of its own.
            ItemType.Responsibility -> R.string.prompt_type_note
        }
        return stringResolver.getString(stringRes)
    }
}
