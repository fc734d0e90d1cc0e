package ui.picker

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.brivotor.android.getbusy.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.p0_2
import app.theme.y0_2
import mt.d_2
import mt.e_2
import mt.p_2
import mt.q_2
import mt.s_2

class DatePickerCoordinator(
    lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val onDateSelected: (e_2) -> Unit,
) {
    /**
     * Always null as declared, so the cancel listener does nothing.
     */
    val onCancel: (() -> Unit)? = null

    /**
     * The observer is registered once per coordinator, for the owner's whole lifecycle.
     */
    init {
        val observer = DatePickerLifecycleObserver(this)
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun showDatePicker(
        configuration: DatePickerConfiguration,
        configure: (MaterialDatePicker.Builder<Long>) -> MaterialDatePicker.Builder<Long> = IdentityDatePickerConfigurer,
    ) {
        val minMillis =
            configuration.minimumDate?.let {
                // The picker works in UTC millis, so the minimum becomes the start of that day in
                // UTC.
                it.F(p_2.y("UTC", q_2.g)).B().D()
            }
        val maxMillis =
            configuration.maximumDate?.let { max ->
                val startOfDay = max.F(p_2.y("UTC", q_2.g))
                // The maximum becomes the last instant of its day: next midnight minus one
                // millisecond (1,000,000 nanos).
                val nextDay = startOfDay.P(startOfDay.b.N(1L))
                nextDay
                    .O(nextDay.b.O(-1000000L))
                    .B()
                    .D()
            }
        val constraints =
            when {
                // With both bounds set, a composite validator requires every date to satisfy each
                // check.
                minMillis != null && maxMillis != null -> {
                    val b = CalendarConstraints.Builder()
                    b.a = minMillis
                    b.b = maxMillis
                    val validators =
                        listOf<CalendarConstraints.DateValidator>(
                            DateValidatorPointForward(minMillis),
                            DateValidatorPointBackward(maxMillis),
                        )
                    b.e = CompositeDateValidator(validators, CompositeDateValidator.e)
                    b.a()
                }
                minMillis != null -> {
                    val b = CalendarConstraints.Builder()
                    b.a = minMillis
                    b.e = DateValidatorPointForward(minMillis)
                    b.a()
                }
                maxMillis != null -> {
                    val b = CalendarConstraints.Builder()
                    b.b = maxMillis
                    b.e = DateValidatorPointBackward(maxMillis)
                    b.a()
                }
                else -> {
                    CalendarConstraints.Builder().a()
                }
            }

        // The preselected day is also converted to UTC midnight millis, matching the bounds.
        val builder =
            MaterialDatePicker.Builder<Long>(SingleDateSelector()).apply {
                d =
                    configuration.selectedDate
                        .F(p_2.y("UTC", q_2.g))
                        .B()
                        .D()
                b = constraints
            }

        // Caller hooks run after the defaults, so they can override selection and constraints.
        val configured = configure(builder)

        // A configurer may clear the constraints; fall back to unbounded ones.
        if (configured.b == null) {
            configured.b = CalendarConstraints.Builder().a()
        }

        val selection = configured.d
        val dateSelector = configured.a
        val titleResId = configured.c

        // A title of 0 means none was chosen, so the default date header is used.
        if (titleResId == 0) {
            dateSelector.s()
            configured.c = R.string.mtrl_picker_date_header_title
        }

        // The selection is copied into the selector here because the dialog is built from
        // arguments.
        if (selection != null) {
            dateSelector.l(selection)
        }

        val finalConstraints = configured.b

        // open at the selected month if it is allowed, else at the current month, else at the first allowed month
        if (finalConstraints.e == null) {
            finalConstraints.e =
                run {
                    if (dateSelector.A().isNotEmpty()) {
                        val selectedMonth = Month.c(dateSelector.A().iterator().next())
                        if (selectedMonth >= finalConstraints.b && selectedMonth <= finalConstraints.c) {
                            return@run selectedMonth
                        }
                    }
                    val today = Month(p0_2.f())
                    if (today >= finalConstraints.b && today <= finalConstraints.c) today else finalConstraints.b
                }
        }

        // The dialog reads everything from its arguments, so each key is written, with zeros or
        // nulls as "unset".
        val dialog =
            MaterialDatePicker<Long>().apply {
                arguments =
                    Bundle().apply {
                        putInt("OVERRIDE_THEME_RES_ID", 0)
                        putParcelable("DATE_SELECTOR_KEY", dateSelector)
                        putParcelable("CALENDAR_CONSTRAINTS_KEY", finalConstraints)
                        putParcelable("DAY_VIEW_DECORATOR_KEY", null)
                        putInt("TITLE_TEXT_RES_ID_KEY", configured.c)
                        putCharSequence("TITLE_TEXT_KEY", null)
                        putInt("INPUT_MODE_KEY", 0)
                        putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0)
                        putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null)
                        putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0)
                        putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null)
                    }
            }

        // Listeners are attached before show so a quick choice is not missed.
        configureListeners(dialog)
        dialog.show(fragmentManager, "MaterialDatePicker")
    }

    fun configureListeners(dialog: MaterialDatePicker<Long>) {
        // Clearing first keeps repeated calls from stacking callbacks.
        dialog.t.clear()
        dialog.t.add { millis ->
            // epoch millis split into floor seconds and the nanos left over
            val seconds = y0_2.e(millis, 1000L)
            val instant =
                d_2.u(
                    ((millis % 1000L + 1000L) % 1000L).toInt() * 1_000_000,
                    seconds,
                )
            val selected =
                s_2
                    .L(instant, p_2.z())
                    .b
                    .b
            onDateSelected(selected)
        }

        // Clearing first keeps repeated calls from stacking cancel callbacks.
        dialog.w.clear()
        dialog.w.add { onCancel?.invoke() }
    }
}
