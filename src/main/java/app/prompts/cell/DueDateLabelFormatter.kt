/*
 * Builds the due-date label for a prompt from its due date, the clock's current time and zone, and
 * string resources. A prompt with no due date, or one marked complete or cancelled, gets no label.
 */
package app.prompts.cell

import app.resources2.ResourceProvider
import app.time.Clock as t1_2
import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.time.Clock
import app.time.DateTimeFormatters

class DueDateLabelFormatter(
    clock: t1_2,
    resources: ResourceProvider,
) {

    private val clock: Clock = clock
    private val resources: ResourceProvider = resources

    fun dueDateLabel(
        prompt: Prompt,
        forHeader: Boolean,
    ): String? {
        val dueDate = prompt.dueDate ?: return null
        if (prompt.complete?.done == true || prompt.cancel?.done == true) return null

        // Both times are put in the clock's zone, so the formatted dates and the day additions
        // below follow that zone.
        val actual = dueDate.atZone(clock.zone())
        val now = clock.now().atZone(clock.zone())

        // Bands are checked in order against now: before now is overdue, less than one day after
        // now is due now, less than three days after is soon, and anything later shows its date.
        // For example, a due date 30 hours ahead falls in the soon band.
        return when {
            actual < now -> {
                // forHeader picks the short summary string; the detailed string also carries the
                // formatted date.
                if (forHeader) {
                    resources.getString(R.string.prompt_due_date_label_overdue_summary)
                } else {
                    resources.getString(
                        R.string.prompt_due_date_label_overdue_detailed,
                        DateTimeFormatters.dueDate.format(actual),
                    )
                }
            }
            // The due-now label is the same whether or not it is for a header.
            actual < now.plusDays(1) -> {
                resources.getString(R.string.prompt_due_date_label_due_now)
            }
            actual < now.plusDays(3) -> {
                if (forHeader) {
                    resources.getString(R.string.prompt_due_date_label_soon_summary)
                } else {
                    resources.getString(
                        R.string.prompt_due_date_label_soon_detailed,
                        DateTimeFormatters.dueDate.format(actual),
                    )
                }
            }
            else -> {
                resources.getString(
                    R.string.prompt_due_date_label_due_on_date,
                    DateTimeFormatters.dueDate.format(actual),
                )
            }
        }
    }
}
