package app.system

/**
 * The form in which names and keys are compared: see [KeySanitizer.sanitize].
 */
fun String.sanitize(): String = KeySanitizer.sanitize(this)
