package mt

/**
 * The short name the decompiled code uses for ThreeTenBP's Instant.
 */
typealias d_2 = org.threeten.bp.Instant
