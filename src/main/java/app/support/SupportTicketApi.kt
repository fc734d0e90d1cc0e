package app.support

import com.brivotor.app.settings.model.SupportTicketDto
import ut.a_2
import ut.o_2

interface SupportTicketApi {
    /**
     * The request posts the ticket as the body and returns nothing on success.
     */
    @o_2("v1/supporttickets")
    suspend fun createSupportTicket(
        @a_2 supportTicket: SupportTicketDto
    )
}
