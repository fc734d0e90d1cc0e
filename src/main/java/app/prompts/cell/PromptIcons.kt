/*
 * Chooses the drawable for a prompt's icon. A temporary status, when present, wins over the
 * prompt's own state; otherwise the type decides, and tasks and signatures share the task icon
 * logic.
 */
package app.prompts.cell

import androidx.annotation.DrawableRes
import app.activity.ItemType
import app.activity.Prompt
import app.activity.PromptStatusType
import com.brivotor.android.getbusy.R

object PromptIcons {
    @DrawableRes
    fun getPromptIconRes(prompt: Prompt): Int {
        // Any non-null temporaryIconStatus decides alone, so a completed task with PAUSED shows
        // the paused icon; RESUMED, REOPENED and UNCANCELLED all map to the open task icon.
        return prompt.temporaryIconStatus?.let { iconStatus ->
            when (iconStatus) {
                PromptStatusType.ARCHIVED -> R.drawable.ic_prompt_type_note_archived
                PromptStatusType.CANCELLED -> R.drawable.ic_prompt_type_task_cancelled
                PromptStatusType.COMPLETED -> R.drawable.ic_prompt_type_task_completed
                PromptStatusType.PAUSED -> R.drawable.ic_prompt_type_task_paused
                PromptStatusType.RESUMED -> R.drawable.ic_prompt_type_task_open
                PromptStatusType.REOPENED -> R.drawable.ic_prompt_type_task_open
                PromptStatusType.SUGGESTED_COMPLETE -> R.drawable.ic_prompt_type_task_suggested_complete
                PromptStatusType.UNARCHIVED -> R.drawable.ic_prompt_type_note_open
                PromptStatusType.UNCANCELLED -> R.drawable.ic_prompt_type_task_open
            }
        } ?: when (prompt.type) {
            ItemType.NOTE -> {
                when {
                    // A null archive counts as not archived.
                    prompt.archive?.done == true -> R.drawable.ic_prompt_type_note_archived
                    else -> R.drawable.ic_prompt_type_note_open
                }
            }

            ItemType.SIGNATURE,
            ItemType.TASK -> getTaskIconRes(prompt)

            ItemType.EVENT -> R.drawable.ic_prompt_type_event
            ItemType.PRICE -> R.drawable.ic_prompt_type_price
            // Unsupported types share the open task icon.
            ItemType.UNSUPPORTED -> R.drawable.ic_prompt_type_task_open
        }
    }

    @DrawableRes
    fun getTaskIconRes(prompt: Prompt): Int {
        // Checks run in order, so the first done flag wins: a task both completed and cancelled
        // shows the completed icon, and a null state counts as not done.
        return when {
            prompt.complete?.done == true -> R.drawable.ic_prompt_type_task_completed
            prompt.suggestComplete?.done == true -> R.drawable.ic_prompt_type_task_suggested_complete
            prompt.cancel?.done == true -> R.drawable.ic_prompt_type_task_cancelled
            prompt.pause?.done == true -> R.drawable.ic_prompt_type_task_paused
            else -> R.drawable.ic_prompt_type_task_open
        }
    }
}
