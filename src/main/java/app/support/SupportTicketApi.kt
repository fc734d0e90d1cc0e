/*
 * Retrofit endpoint that posts a support ticket as the request body and returns nothing.
 */
package app.support

import com.brivotor.app.settings.model.SupportTicketDto
import retrofit2.http.Body
import retrofit2.http.POST

interface SupportTicketApi {
    @POST("v1/supporttickets")
    suspend fun createSupportTicket(
        @Body supportTicket: SupportTicketDto
    )
}
