package app.system

import java.util.Locale

/**
 * The form in which names and keys are compared: lower case, the same on every device.
 */
fun String.sanitize(): String = lowercase(Locale.US)
