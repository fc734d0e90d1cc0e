/*
 * These are the outcomes an action step reports to performAction, which picks the feedback for
 * each one. The objects carry no data, while the data classes carry the limit key, the benefit or
 * the alert to show.
 */
package app.prompts.actions

import app.alert.AlertViewData
import app.entitlements.benefit.EntitlementBase
import app.entitlements.benefit.EntitlementType

sealed class PromptActionResult {
    object NoAction : PromptActionResult()

    /**
     * Created without an argument, for example BenefitKeyRestricted(), this reports the
     * ACTIVE_PROMPT_COUNT key to configStore.
     */
    data class BenefitKeyRestricted(
        val key: EntitlementType = EntitlementType.ACTIVE_PROMPT_COUNT
    ) : PromptActionResult()

    data class BenefitRestricted(val benefit: EntitlementBase) : PromptActionResult()

    object ConnectivityError : PromptActionResult()

    object RequestError : PromptActionResult()

    object NoAccessError : PromptActionResult()

    object ConfirmSuggestComplete : PromptActionResult()

    data class ShowSuggestCompleteAlert(val alert: AlertViewData) : PromptActionResult()

    companion object {
        /** [NoAction], as the action steps that only send a request return it. */
        val Success: PromptActionResult get() = NoAction
    }
}
