package strings

/**
 * [value] with this text in front, unless it already starts with it: ".".prependTo("pdf") and
 * ".".prependTo(".pdf") are both ".pdf".
 */
fun String.prependTo(value: String): String = if (value.startsWith(this)) value else this + value
