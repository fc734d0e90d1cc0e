package app.documents.titles

sealed class DocumentTitle {
    data class Automatic(
        val currentDocumentTitles: List<String>,
    ) : DocumentTitle()

    data class Manual(
        val documentTitle: String,
    ) : DocumentTitle()

    /**
     * Manual titles are returned as they are. Automatic titles take the highest
     * number among the current titles of the form "<baseTitle> <number>", plus one,
     * formatted with three digits.
     *
     * For example, for the base title "scan":
     * scan 034 -> scan 035
     * no matching title -> scan 001
     */
    fun nextTitle(baseTitle: String): String = when (this) {
        is Manual -> documentTitle

        is Automatic -> {
            // Numbers that don't parse are dropped; the floor of 1 means "scan -5" as the highest
            // still yields "scan 001".
            val fileNumber =
                currentDocumentTitles.mapNotNull { title ->
                    val (name, numberStr) = title.split(" ").let {
                        it.getOrNull(0) to it.getOrNull(1)
                    }

                    when {
                        name != baseTitle -> null // remove other titles with different base name
                        // Titles with more than one space, such as "scan 034 copy", are skipped
                        // even when the first two words match.
                        numberStr == null || title.split(" ").size != 2 -> null // remove invalid titles
                        else -> numberStr.toIntOrNull()
                    }
                }.maxOrNull().let { max ->
                    maxOf(max?.plus(1) ?: 1, 1)
                }
            "$baseTitle %03d".format(fileNumber)
        }
    }
}
