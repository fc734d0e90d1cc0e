package app.dto

/**
 * Holds a currency code alongside the symbol used when displaying it.
 */
data class CurrencyLocalDto(
    val code: String,
    val symbol: String,
)
