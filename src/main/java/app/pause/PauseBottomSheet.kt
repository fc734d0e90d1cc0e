/*
 * A bottom sheet that shows the pause view model's view data and turns its events into platform
 * date and time dialogs, whose picks go back to the view model's inputs. Two coroutines on the
 * view lifecycle scope collect the events and the view data, so both stop when the view is
 * destroyed. On confirm, the sheet reads the view model's current time, passes it to the listener
 * as an Instant, runs onConfirm and dismisses, and the dismissal then also runs onDismissed.
 */
package app.pause

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ui.picker.DatePickerConfiguration
import viewmodels.ViewModelFactories

/**
 * Bottom sheet in which the user picks until when a prompt is paused. Its callbacks are not kept
 * when the sheet is recreated; the launcher hands them to it again.
 */
class PauseBottomSheet : BottomSheetDialogFragment() {

    /** Told the picked time when the user confirms. */
    var dateListener: ((Instant) -> Unit)?
        get() = onTimeSelected
        set(value) {
            // dateListener and onTimeSelected share this one field, so setting either one replaces
            // the other.
            onTimeSelected = value
        }

    /** The same listener, as the Java click handler reads it. */
    @JvmField
    var onTimeSelected: ((Instant) -> Unit)? = null
    @JvmField
    var onConfirm: (() -> Unit)? = null
    /** Runs for every dismissal, also after a confirmation. */
    var onDismissed: (() -> Unit)? = null

    /**
     * Lazy, so the view model is first requested once the fragment is in use; requireActivity
     * throws before the fragment is attached. The provider scopes the view model to this fragment.
     */
    val viewModel: PauseViewModel by lazy {
        ViewModelProvider(this, ViewModelFactories.create(requireActivity()))[PauseViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_pause, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = view.findViewById<TextView>(R.id.bottomSheetPauseText)
        val date = view.findViewById<Button>(R.id.bottomSheetPauseDate)
        val time = view.findViewById<Button>(R.id.bottomSheetPauseTime)
        // Launched on the view lifecycle scope, so collection ends with the view and a recreated
        // view starts new collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.flow.collect { event ->
                when (event) {
                    is PauseSheetEvent.ShowDatePicker -> showDatePicker(event.configuration)
                    is PauseSheetEvent.ShowTimePicker -> showTimePicker(event.time)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the null that the view data flow starts with until the first
            // description is built.
            viewModel.outputs.viewData.filterNotNull().collect {
                text.text = it.pauseText
                date.text = it.date
                time.text = it.time
            }
        }
        date.setOnClickListener {
            val current = viewModel.pausedUntil()
            // DatePickerDialog counts months from 0 while LocalDate counts from 1, hence the -1
            // here and the +1 in the callback; April is passed as 3.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.inputs.onDateSelected(LocalDate.of(year, month + 1, day))
            }, current.year, current.monthValue - 1, current.dayOfMonth).show()
        }
        time.setOnClickListener {
            val current = viewModel.pausedUntil()
            // true selects the 24-hour layout.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                viewModel.inputs.onTimeSelected(LocalTime.of(hour, minute))
            }, current.hour, current.minute, true).show()
        }
        view.findViewById<Button>(R.id.bottomSheetPauseConfirm).setOnClickListener {
            // The listener gets the picked time before onConfirm runs and before dismiss, which
            // later triggers onDismissed as well.
            dateListener?.invoke(viewModel.pausedUntil().toInstant())
            onConfirm?.invoke()
            dismiss()
        }
    }

    /** The date picker on the configuration's date, limited to its earliest and latest dates. */
    private fun showDatePicker(configuration: DatePickerConfiguration) {
        val selected = configuration.selectedDate
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.inputs.onDateSelected(LocalDate.of(year, month + 1, day))
        }, selected.year, selected.monthValue - 1, selected.dayOfMonth)
        // Each bound becomes epoch milliseconds at the start of its day in the clock's zone, the
        // unit that DatePicker's minDate and maxDate take.
        val zone = viewModel.repository.zone()
        configuration.minimumDate?.let { dialog.datePicker.minDate = it.atStartOfDay(zone).toInstant().toEpochMilli() }
        configuration.maximumDate?.let { dialog.datePicker.maxDate = it.atStartOfDay(zone).toInstant().toEpochMilli() }
        dialog.show()
    }

    /** The time picker on [time]; the picked time of day replaces the one chosen so far. */
    private fun showTimePicker(time: LocalTime) {
        TimePickerDialog(requireContext(), { _, hour, minute ->
            viewModel.inputs.onTimeSelected(LocalTime.of(hour, minute))
        }, time.hour, time.minute, true).show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    companion object
}
