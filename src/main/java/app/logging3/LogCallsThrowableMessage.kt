package app.logging3

/** Logs [message] with [throwable] at error level, for callers that pass the throwable first. */
fun Logger.e(throwable: Throwable?, message: String) = error(throwable) { message }
