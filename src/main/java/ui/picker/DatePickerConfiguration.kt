/*
 * Carries a picker's selected date and optional lower and upper bounds across a Parcel.
 * writeToParcel writes the selected date, then each bound as an int flag followed by the date when
 * present. The Parcel constructor reads back in that same order through the companion helpers, and
 * CREATOR hands incoming parcels to that constructor.
 */
package ui.picker

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class DatePickerConfiguration(
    val selectedDate: LocalDate,
    val minimumDate: LocalDate?,
    val maximumDate: LocalDate?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Written first and without a flag, since the property is non-null.
        parcel.writeSerializable(selectedDate)

        // Writes flag 1 then the date, or only 0; with no minimum and a set maximum the stream is
        // date, 0, 1, date.
        minimumDate?.let {
            parcel.writeInt(1)
            parcel.writeSerializable(it)
        } ?: parcel.writeInt(0)

        maximumDate?.let {
            parcel.writeInt(1)
            parcel.writeSerializable(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Reads must mirror the write order exactly; the !! throws if the first value comes back null.
     */
    constructor(parcel: Parcel) : this(
        selectedDate = readDate(parcel)!!,
        minimumDate = readOptionalDate(parcel),
        maximumDate = readOptionalDate(parcel),
    )

    companion object {
        private fun readOptionalDate(parcel: Parcel): LocalDate? {
            val hasValue = parcel.readInt() != 0
            return if (hasValue) readDate(parcel) else null
        }

        // From API 33 the typed read is used; below it the deprecated untyped read runs, and the
        // safe cast turns a non-LocalDate into null.
        private fun readDate(parcel: Parcel): LocalDate? =
            if (Build.VERSION.SDK_INT >= 33) {
                parcel.readSerializable(
                    LocalDate::class.java
                        .classLoader,
                    LocalDate::class.java,
                ) as LocalDate?
            } else {
                @Suppress("DEPRECATION")
                parcel.readSerializable() as? LocalDate
            }

        // @JvmField makes CREATOR a static field, where Parcelable lookup expects it.
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DatePickerConfiguration> {
                override fun createFromParcel(source: Parcel): DatePickerConfiguration = DatePickerConfiguration(source)

                override fun newArray(size: Int): Array<DatePickerConfiguration?> = arrayOfNulls(size)
            }
    }
}
