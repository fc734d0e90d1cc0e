package app.system

import java.util.Locale

/** A file extension as cells show it: without a leading dot, in capitals ("pdf" is shown "PDF"). */
fun String.toDisplayExtension(): String = removePrefix(".").uppercase(Locale.ROOT)
