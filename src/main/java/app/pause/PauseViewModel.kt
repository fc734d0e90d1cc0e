/*
 * Holds one mutable date-time, selectedDateTime: the inputs rewrite it, the outputs describe it,
 * and the sheet reads it directly through pausedUntil. Inputs, Outputs and DateState are inner
 * classes, each tied to this instance. events carries requests to the sheet and is created from
 * this view model by the factory.
 */
package app.pause

import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import app.resources2.ResourceProvider
import app.time.Clock
import events.EventChannel
import events.EventChannelFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * The pause sheet's state: until when the prompt is paused, starting at the next full hour at
 * least a quarter of an hour away; the user changes its date and time.
 */
class PauseViewModel(
    val repository: Clock,
    val configProvider: ResourceProvider,
) : ViewModel() {

    @JvmField

    val inputs = Inputs()
    val outputs = Outputs()

    /** The time picked so far. */
    val selectedDateTime = ReminderTimeProvider(this)()

    /** The picked date and time's side of the view model, as the Java click listener reaches it. */
    @JvmField
    val dateState = DateState()

    inner class DateState {
        @JvmField
        val viewModel: PauseViewModel = this@PauseViewModel
    }

    inner class Inputs : OuterRef<PauseViewModel>(this@PauseViewModel) {
        fun onDateSelected(date: LocalDate) {
            // with(date) swaps the date and keeps the time of day and the zone; picking 2 May
            // while 30 April 14:00 is chosen gives 2 May 14:00.
            selectedDateTime.value = selectedDateTime.value.with(date)
        }

        fun onTimeSelected(time: LocalTime) {
            // with(time) keeps the date and the zone and replaces only the time of day.
            selectedDateTime.value = selectedDateTime.value.with(time)
        }
    }

    inner class Outputs {
        val viewModel: PauseViewModel get() = this@PauseViewModel

        /**
         * Lazy, so the description flow is built on its first read. stateIn shares it in
         * viewModelScope, starts it by the policy from createDefaultFlow and gives null as its
         * first value.
         */
        val viewData: StateFlow<PauseViewData?> by lazy {
            PauseDescriptionFlow(selectedDateTime, this).stateIn(viewModelScope, createDefaultFlow(), null)
        }
    }

    /** The picked time, as the instant the prompt stays paused until. */
    fun pausedUntil(): ZonedDateTime = selectedDateTime.value

    /** The clock, under the name the Java click handler reads it by. */
    @JvmField
    val dateProvider: Clock = repository

    /** Requests to the sheet (the date picker with its bounds). */
    @JvmField
    val events: EventChannel<PauseSheetEvent> = EventChannelFactory.create(this)

    companion object {
        /** The picked time's flow, as the Java click handlers read it. */
        @JvmStatic
        fun stateFlow(viewModel: PauseViewModel) = viewModel.selectedDateTime

        @JvmStatic
        fun selectedDateTime(viewModel: PauseViewModel) = viewModel.selectedDateTime
    }
}
