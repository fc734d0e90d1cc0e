package app.remote

/**
 * An error returned by the server: a [code] and its [messages].
 */
data class RemoteError(
    val code: String,
    val messages: List<String>
) {
    /** True if [code] equals the code string of [remoteCode]. */
    fun matchesRemoteCode(remoteCode: Int): Boolean {
        // Compares against the code string looked up for the numeric id.
        return code == RemoteCodes.codeOf(remoteCode)
    }

    /** True if any of the [messages] contains the message text of [remoteMessge] (case-sensitive). */
    fun containsRemoteMessage(remoteMessge: Int): Boolean {
        return messages.any {
            // Substring match, so a message that only embeds the text still counts.
            it.contains(RemoteMessages.messageOf(remoteMessge))
        }
    }
}
