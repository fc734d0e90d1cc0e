package mt

/**
 * The short name the decompiled code uses for ThreeTenBP's LocalTime (a time of day, as the time
 * picker gives it).
 */
typealias g_2 = org.threeten.bp.LocalTime
