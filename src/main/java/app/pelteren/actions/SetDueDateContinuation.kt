package app.pelteren.actions

import app.activity.Prompt
import app.pelteren.api.PromptApi
import com.airbnb.epoxy.i0_2
import com.brivotor.app.pelteren.model.remote.DueDateRequestRemoteDto
import org.threeten.bp.LocalDate
import identifiers.Identifier
import java.util.UUID

/**
 * A null dueDate stays null through the chain, so a null due date is sent.
 */
internal class SetDueDateContinuation(
    private val dueDate: LocalDate?,
    private val repository: PromptActionsRepository,
    private val promptId: Identifier<Prompt, UUID>,
) {
    // The due date is sent as the last millisecond of that day in the local zone
    suspend operator fun invoke(api: PromptApi) = api.updateDueDate(
        i0_2.c(promptId), DueDateRequestRemoteDto(dueDate
            ?.atStartOfDay(repository.platformContext.zoneId())
            ?.plusDays(1)
            ?.plusNanos(-1000000L)
            ?.toInstant())
    )
}
