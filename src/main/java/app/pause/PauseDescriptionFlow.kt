/*
 * Turns each pause time from a state flow into display data for the pause screen. Collection goes
 * through a private collector that formats each time three ways: a full-format time embedded in a
 * localized description, a medium-format date and a short-format time. It emits one PauseViewData
 * downstream per upstream value. Because the upstream is a StateFlow, collect keeps suspending
 * until its coroutine is cancelled.
 */
package app.pause

import app.time.DateTimeFormatters
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import org.threeten.bp.ZonedDateTime

class PauseDescriptionFlow(
  private val upstream: MutableStateFlow<ZonedDateTime>,
  private val outputs: PauseViewModel.Outputs
) : Flow<PauseViewData> {
  override suspend fun collect(collector: FlowCollector<PauseViewData>) {
    upstream.collect(PauseDescriptionCollector(collector, outputs))
  }

  private class PauseDescriptionCollector(
    private val downstream: FlowCollector<PauseViewData>,
    private val outputs: PauseViewModel.Outputs
  ) : FlowCollector<ZonedDateTime> {
    override suspend fun emit(value: ZonedDateTime) {
      val pauseTimeFormatted = DateTimeFormatters.full.format(value)
      // The full-format string is passed as the format argument of the pause_description resource,
      // so only the description carries it.
      val pauseDescription = outputs.viewModel.configProvider.getString(R.string.pause_description, pauseTimeFormatted)
      val pauseDateFormatted = DateTimeFormatters.medium.format(value)
      val pauseTimeFormatted1 = DateTimeFormatters.short.format(value)

      downstream.emit(
        PauseViewData(
          pauseText = pauseDescription,
          date = pauseDateFormatted,
          time = pauseTimeFormatted1
        )
      )
    }
  }
}
