/*
 * Packs two values into a Pair, callable as a suspend function.
 */
package app.connectiondetail

object PairFactory {
    suspend operator fun <A, B> invoke(first: A, second: B): Pair<A, B> = Pair(first, second)
}
