package app.support

/**
 * Holds the remote API for support ticket calls.
 */
class SupportTicketRepository(
    private val remoteApi: SupportTicketApi,
) {
}
