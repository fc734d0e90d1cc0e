/*
 * Turns a prompt type into its display label by mapping it to a string resource and resolving that
 * resource through the injected provider.
 */
package app.prompts.cell

import app.activity.ItemType
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import javax.inject.Inject

class PromptTypeLabelFormatter @Inject constructor(
    resourceProvider: ContextResourceProvider
) {
    private val stringResolver: ResourceProvider = resourceProvider

    fun getPromptTypeLabel(promptType: ItemType): String {
        // The when is used as an expression and so must be exhaustive; a new ItemType value fails
        // to compile until it is mapped here.
        val stringRes = when (promptType) {
            ItemType.EVENT -> R.string.prompt_type_event
            ItemType.NOTE -> R.string.prompt_type_note
            ItemType.PRICE -> R.string.prompt_type_price
            ItemType.SIGNATURE -> R.string.prompt_type_signature
            ItemType.TASK -> R.string.prompt_type_task
            // Unsupported types use the note label, not a label of their own.
            ItemType.UNSUPPORTED -> R.string.prompt_type_note
        }
        return stringResolver.getString(stringRes)
    }
}
