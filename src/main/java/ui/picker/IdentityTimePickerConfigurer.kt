/*
 * Time-picker builder hook that returns its argument unchanged, leaving every builder setting as
 * given.
 */
package ui.picker

import com.google.android.material.timepicker.MaterialTimePicker

object IdentityTimePickerConfigurer : (MaterialTimePicker.Builder) -> MaterialTimePicker.Builder {
    override fun invoke(builder: MaterialTimePicker.Builder): MaterialTimePicker.Builder = builder
}
