/*
 * Supplies a new state flow, seeded with the default reminder end time taken from the repository's
 * clock and zone.
 */
package app.pause

import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class ReminderTimeProvider(
  private val viewModel: PauseViewModel
) : () -> MutableStateFlow<ZonedDateTime> {
  override fun invoke(): MutableStateFlow<ZonedDateTime> {
    val expiry = updateSelectedReminderEndTime()
    return MutableStateFlow(expiry)
  }

  // Adds a quarter hour to now and rounds up to the next full hour.
  private fun updateSelectedReminderEndTime(): ZonedDateTime {
    val rounded = viewModel.repository
      .now().atZone(viewModel.repository.zone())
      .plusMinutes(15).withSecond(0).withNano(0)
      .let { maybeIncludes15 ->
        when (maybeIncludes15.minute) {
          // Example: 10:45:30 plus 15 minutes is 11:00:30, which becomes 11:00:00 and stays. 10:50
          // becomes 11:05 and rounds up to 12:00.
          0 -> maybeIncludes15
          else -> maybeIncludes15.plusHours(1).truncatedTo(ChronoUnit.HOURS)
        }
      }
    return rounded
  }
}
