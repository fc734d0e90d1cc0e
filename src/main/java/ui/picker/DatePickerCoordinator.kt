/*
 * Shows a Material date picker for a DatePickerConfiguration and reports the chosen day as a
 * LocalDate. showDatePicker turns the bounds into UTC epoch milliseconds, builds calendar
 * constraints and an initial selection, lets the caller adjust the builder, then attaches
 * listeners and shows the dialog. Days cross the picker as UTC midnights and are read back in UTC,
 * so a LocalDate comes back unchanged.
 */
package ui.picker

import androidx.fragment.app.FragmentManager
import com.brivotor.app.views.dialog.DatePickerLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

class DatePickerCoordinator(
    lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val onDateSelected: (LocalDate) -> Unit,
) {
    val onCancel: (() -> Unit)? = null

    /**
     * Runs once per instance, adding to the owner's lifecycle an observer that is given this
     * coordinator.
     */
    init {
        val observer = DatePickerLifecycleObserver(this)
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun showDatePicker(
        configuration: DatePickerConfiguration,
        configure: (MaterialDatePicker.Builder<Long>) -> MaterialDatePicker.Builder<Long> = IdentityDatePickerConfigurer,
    ) {
        // The minimum's UTC midnight; a minimum of epoch day 0 gives 0 ms.
        val minMillis =
            configuration.minimumDate?.let {
                it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            }
        // For a maximum of epoch day 0 this gives 86,400,000 - 1 = 86,399,999 ms, above that day's
        // midnight of 0.
        val maxMillis =
            configuration.maximumDate?.let { max ->
                // The maximum becomes the last instant of its day: next midnight minus one
                // millisecond.
                max.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() - 1
            }
        // setStart and setEnd limit the months shown, while validators decide which days can be
        // picked; with both bounds, allOf requires both validators to accept a day.
        val constraints =
            when {
                minMillis != null && maxMillis != null -> {
                    val validators =
                        listOf<CalendarConstraints.DateValidator>(
                            DateValidatorPointForward.from(minMillis),
                            DateValidatorPointBackward.before(maxMillis),
                        )
                    CalendarConstraints.Builder()
                        .setStart(minMillis)
                        .setEnd(maxMillis)
                        .setValidator(CompositeDateValidator.allOf(validators))
                        .build()
                }
                // With one bound, only that side is limited and the other keeps the builder's
                // default.
                minMillis != null -> {
                    CalendarConstraints.Builder()
                        .setStart(minMillis)
                        .setValidator(DateValidatorPointForward.from(minMillis))
                        .build()
                }
                maxMillis != null -> {
                    CalendarConstraints.Builder()
                        .setEnd(maxMillis)
                        .setValidator(DateValidatorPointBackward.before(maxMillis))
                        .build()
                }
                else -> {
                    // No bounds: the builder's default constraints, with no validator set here.
                    CalendarConstraints.Builder().build()
                }
            }

        // The initial selection is the selected date's UTC midnight, matching how the positive
        // listener reads it back.
        val builder =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(configuration.selectedDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
                .setCalendarConstraints(constraints)

        // Caller hooks run after the defaults, so they can override selection and constraints.
        // The picker opens at the selected month when it is allowed, else at the current month,
        // else at the first allowed one.
        val dialog = configure(builder).build()

        configureListeners(dialog)
        dialog.show(fragmentManager, "MaterialDatePicker")
    }

    /**
     * Each clear precedes its add, so calling this again on the same dialog leaves one listener of
     * each kind instead of duplicates.
     */
    fun configureListeners(dialog: MaterialDatePicker<Long>) {
        dialog.clearOnPositiveButtonClickListeners()
        // Millis 0 reads as epoch day 0; reading it in a zone west of UTC would give the previous
        // day.
        dialog.addOnPositiveButtonClickListener { millis ->
            // The selection is the chosen day's UTC midnight, so its date is read in UTC.
            val selected = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            onDateSelected(selected)
        }

        dialog.clearOnCancelListeners()
        // Does nothing while onCancel is null.
        dialog.addOnCancelListener { onCancel?.invoke() }
    }
}
