package identifiers

/** The identifier's value as text (the UUID string it is stored and sent as). */
fun Identifier<*, *>.asString(): String = value.toString()
