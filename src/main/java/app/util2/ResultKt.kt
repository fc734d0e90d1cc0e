package app.util2

/** Helpers for optional results. */
object ResultKt {
    /** The value as a list: empty for none, else the one value. */
    @JvmStatic
    fun fromTrimmed(value: Any?): List<Any?> = listOfNotNull(value)
}
