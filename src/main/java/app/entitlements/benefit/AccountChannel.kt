package app.entitlements.benefit

/**
 * Carries only the channel identifier of an account.
 */
internal data class AccountChannel(
    val channelId: Int
)
