/*
 * Chooses a prompt's subtitle from its PromptDueDateType. The subtitle is either nothing, a
 * due-date label from DueDateLabelFormatter in short or detailed form, or a plural string giving
 * the whole days since the prompt's last activity, counted with the clock's zone and current time.
 */
package app.prompts.cell

import app.resources2.ResourceProvider
import app.time.Clock as t1_2
import com.brivotor.android.getbusy.R
import kotlin.NoWhenBranchMatchedException
import app.activity.Prompt
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.time.Clock

/**
 * Provides the subtitle for a prompt, depending on its metadata type.
 */
class PromptSubtitleProvider(
    private val dueDateFormatter: DueDateLabelFormatter,
    clock: t1_2,
    resources: ResourceProvider,
) {

    private val clock: Clock = clock
    private val resources: ResourceProvider = resources

    /**
     * Creates the subtitle for the given [prompt] if available.
     */
    fun subtitleFor(
        prompt: Prompt,
        metadataType: PromptDueDateType,
    ): String? {
        return when (metadataType) {
            PromptDueDateType.None -> null
            is PromptDueDateType.DueDate -> {
                // Any integer kind other than the three constants throws
                // NoWhenBranchMatchedException.
                when (metadataType.dueDateType) {
                    DUE_DATE_NONE -> null
                    DUE_DATE_NEXT -> dueDateFormatter.dueDateLabel(prompt, forHeader = true)
                    DUE_DATE_OTHER -> dueDateFormatter.dueDateLabel(prompt, forHeader = false)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            PromptDueDateType.Unspecified -> {
                // A prompt without a last-activity time gets no subtitle.
                prompt.lastActivity?.let {
                    val lastActivity = LocalDateTime.ofInstant(it, clock.zone())
                    val today = LocalDateTime.ofInstant(clock.now(), clock.zone())
                    // until counts only whole days between the two local date-times, so an
                    // activity 47 hours ago gives 1, not 2, and an activity in the future gives a
                    // negative count.
                    val daysActive = lastActivity.until(
                        today,
                        ChronoUnit.DAYS,
                    ).toInt()
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument.
                    resources.getQuantityString(
                        R.plurals.prompt_card_days_inactive,
                        daysActive,
                        daysActive,
                    )
                }
            }
        }
    }
}
