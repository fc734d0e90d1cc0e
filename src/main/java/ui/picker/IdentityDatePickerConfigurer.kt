/*
 * Default builder hook for showDatePicker; it returns the builder unchanged, so the default
 * selection and constraints apply.
 */
package ui.picker

import com.google.android.material.datepicker.MaterialDatePicker

object IdentityDatePickerConfigurer : (MaterialDatePicker.Builder<Long>) -> MaterialDatePicker.Builder<Long> {
    override fun invoke(builder: MaterialDatePicker.Builder<Long>): MaterialDatePicker.Builder<Long> = builder
}
