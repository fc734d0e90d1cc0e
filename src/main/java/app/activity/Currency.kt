package app.activity

/**
 * A currency's code and its display symbol.
 */
data class Currency(
    val code: String,
    val symbol: String
)
