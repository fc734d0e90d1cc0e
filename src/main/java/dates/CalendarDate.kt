package dates

/**
 * A day in the calendar, without time or zone (ThreeTenBP's LocalDate, as the due date picker gives it).
 */
typealias CalendarDate = org.threeten.bp.LocalDate
