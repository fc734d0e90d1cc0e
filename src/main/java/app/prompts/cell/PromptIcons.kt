package app.prompts.cell

import androidx.annotation.DrawableRes
import app.activity.ItemType
import app.activity.Prompt
import app.activity.PromptIconStatus
import com.brivotor.android.getbusy.R

object PromptIcons {
    @DrawableRes
    fun getPromptIconRes(prompt: Prompt): Int {
        // A temporary icon status, when present, always wins over the prompt's own state.
        return prompt.temporaryIconStatus?.let { iconStatus ->
            when (iconStatus) {
                PromptIconStatus.NoteArchived -> R.drawable.ic_prompt_type_note_archived
                PromptIconStatus.TaskCancelled -> R.drawable.ic_prompt_type_task_cancelled
                PromptIconStatus.TaskCompleted -> R.drawable.ic_prompt_type_task_completed
                PromptIconStatus.TaskPaused -> R.drawable.ic_prompt_type_task_paused
                PromptIconStatus.TaskOpen -> R.drawable.ic_prompt_type_task_open
                PromptIconStatus.TaskReopened -> R.drawable.ic_prompt_type_task_open
                PromptIconStatus.TaskSuggestedComplete -> R.drawable.ic_prompt_type_task_suggested_complete
                PromptIconStatus.NoteOpen -> R.drawable.ic_prompt_type_note_open
                PromptIconStatus.DefaultTaskOpen -> R.drawable.ic_prompt_type_task_open
            }
        } ?: when (prompt.type) {
            ItemType.Note -> {
                when {
                    prompt.archive?.done == true -> R.drawable.ic_prompt_type_note_archived
                    else -> R.drawable.ic_prompt_type_note_open
                }
            }

            ItemType.Signature,
            ItemType.Task -> getTaskIconRes(prompt)

            ItemType.Event -> R.drawable.ic_prompt_type_event
            ItemType.Price -> R.drawable.ic_prompt_type_price
            // Responsibility shares the open task icon.
            ItemType.Responsibility -> R.drawable.ic_prompt_type_task_open
        }
    }

    @DrawableRes
    fun getTaskIconRes(prompt: Prompt): Int {
        // Checks run in order, so a prompt that is complete shows the completed icon even if
        // cancel or pause is also done.
        return when {
            prompt.complete?.done == true -> R.drawable.ic_prompt_type_task_completed
            prompt.suggestComplete?.done == true -> R.drawable.ic_prompt_type_task_suggested_complete
            prompt.cancel?.done == true -> R.drawable.ic_prompt_type_task_cancelled
            prompt.pause?.done == true -> R.drawable.ic_prompt_type_task_paused
            else -> R.drawable.ic_prompt_type_task_open
        }
    }
}
