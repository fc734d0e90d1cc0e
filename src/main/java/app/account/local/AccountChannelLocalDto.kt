/*
 * Holds only a channel id, the type AccountLocalSource.upsertChannels returns.
 */
package app.account.local

data class AccountChannelLocalDto(
    @JvmField
    val channelId: Int
)
