/*
 * Holds the support ticket API and defines no operations of its own.
 */
package app.support

class SupportTicketRepository(
    val remoteApi: SupportTicketApi,
) {
}
