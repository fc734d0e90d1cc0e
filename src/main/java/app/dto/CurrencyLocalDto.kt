/*
 * Holds a currency code and its symbol as two non-null strings.
 */
package app.dto

data class CurrencyLocalDto(
    @JvmField
    val code: String,
    @JvmField
    val symbol: String,
)
