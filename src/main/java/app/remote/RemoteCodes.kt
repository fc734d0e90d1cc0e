/*
 * Maps app-side numbers to the strings the backend sends, so checks compare by number. Both tables
 * are fixed when the objects load.
 */
package app.remote

/**
 * The error codes the backend puts in an error body's error_code, under the numbers the app's
 * checks use (RemoteError.matchesRemoteCode).
 */
internal object RemoteCodes {
    private val codes = mapOf(
        1 to "QuotaExceeded",
        3 to "PromptQuotaExceeded",
        4 to "BenefitRestricted",
        5 to "UserAlreadyExists",
    )

    /**
     * Null for a number not in the table.
     */
    fun codeOf(remoteCode: Int): String? = codes[remoteCode]
}

/**
 * Texts the backend puts in an error body's messages, under the numbers the app's checks use
 * (RemoteError.containsRemoteMessage).
 */
internal object RemoteMessages {
    private val messages = mapOf(
        1 to "quota exceeded",
    )

    /**
     * getValue throws NoSuchElementException for a number not in the table, unlike codeOf.
     */
    fun messageOf(remoteMessage: Int): String = messages.getValue(remoteMessage)
}
