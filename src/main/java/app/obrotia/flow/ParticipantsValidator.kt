package app.obrotia.flow

import app.activity.BaseParticipant
import app.obrotia.model.DefinitionUsages
import app.obrotia.model.PromptDefinition
import app.resources.ContextResourceProvider
import app.user.CurrentUserRepository
import app.views.AttrColor
import com.brivotor.android.getbusy.R
import viewdata.GuidingStatementViewData

/**
 * Validates participants for limitations based on usage and definition requirements.
 *
 * [GuidingStatementViewData] is used to display the validation message.
 */
class ParticipantsValidator(
    val currentUserRepository: CurrentUserRepository,
    val stringProvider: ContextResourceProvider
) {

    /**
     * Generates a banner if the number of participants is below the minimum requirement.
     */
    fun minimumParticipantsBanner(
        promptDefinition: PromptDefinition,
        usage: Int,
        participants: List<BaseParticipant>
    ) = if ((promptDefinition.allowPersonalFlags and DefinitionUsages.flagsFor(usage)) ==
        DefinitionUsages.flagsFor(usage) || participants.size > 1
    )
        /**
         * No banner when personal use is fully allowed for the usage or there are at least two
         * participants. For example, one participant without the personal flags produces the
         * failure banner.
         */
        null
    else
        GuidingStatementViewData(
            text = stringProvider.getString(R.string.prompt_creation_guiding_participants_below_minimum),
            textColor = AttrColor(R.attr.colorBrandFail)
        )

    /** The statement shown under the participants: the minimum-participants banner, if any. */
    fun guidingStatement(
        promptDefinition: PromptDefinition,
        usage: Int,
        participants: List<BaseParticipant>
    ): GuidingStatementViewData? = minimumParticipantsBanner(promptDefinition, usage, participants)

}
