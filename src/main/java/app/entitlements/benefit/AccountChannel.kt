/*
 * Wraps the channel id of an account.
 */
package app.entitlements.benefit

data class AccountChannel(
    val channelId: Int
)
