/*
 * Cold flow that turns each PromptWithDetail from the source into PromptParticipantsViewData and
 * emits one result per upstream item. Mapping runs with outputs.mapper as receiver and uses the
 * definition for the prompt's type. Participants are split into up to three sections: signers, the
 * remaining participants, and removed participants. Removed participants always get the secondary
 * appearance.
 */
package app.pelteren.participants

import app.activity.ItemType
import app.activity.PromptWithDetail
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewDataFlow(private val source: Flow<PromptWithDetail>, private val outputs: ParticipantsViewModel) :
    Flow<PromptParticipantsViewData> {
    /**
     * Every collection re-collects the source, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<PromptParticipantsViewData>) {
        source
            .collect { item ->
                val prompt = item.prompt
                val data = with(outputs.mapper) {
                    // The definition is looked up once per emitted prompt and shared by every cell
                    // built for it.
                    val definition = outputs.promptDefinitions.definitionFor(prompt.type)

                    val stringProvider = stringProvider

                    // The tab text is the raw count of current participants, so 3 participants
                    // give "3" and zero gives null; removed participants are not counted.
                    val tabTitle = if (prompt.participants.size > 0) {
                        prompt.participants.size.toString()
                    } else {
                        null
                    }
                    // listOfNotNull drops the signers entry for non-signature prompts. The final
                    // filter keeps a section only if it has cells or shows add. For example, an
                    // editable prompt with no participants still shows an empty participants
                    // section with add, while empty signers and removed sections disappear.
                    val sections = listOfNotNull(
                        // Signers section is only shown for signature prompts
                        prompt.takeIf { it.type == ItemType.SIGNATURE }
                            ?.let { prompt ->
                                val signers = prompt.participants
                                    .filter { it.isAssignee }
                                    .sortParticipants()

                                // The header comes from a plural resource keyed on the signer
                                // count, so 1 and 2 signers can read differently; inactive signers
                                // are shown in the secondary style.
                                PromptParticipantsSectionViewData(
                                    headerTitle = stringProvider.getQuantityString(
                                        resId = R.plurals.prompt_detail_participants_section_signers,
                                        quantity = signers.size
                                    ),
                                    cells = signers.map { item ->
                                        buildParticipantItem(
                                            prompt = prompt,
                                            promptDefinition = definition,
                                            participant = item,
                                            isSecondaryAppearance = !item.isActive
                                        )
                                    },
                                    isAddVisible = false
                                )
                            },
                        PromptParticipantsSectionViewData(
                            headerTitle = stringProvider.getString(R.string.prompt_detail_participants_section_participants),
                            cells = prompt.participants.let { activeParticipants ->
                                if (prompt.type == ItemType.SIGNATURE) {
                                    // For signature prompts the assignees are already listed under
                                    // signers, so they are excluded here so that no one appears
                                    // twice.
                                    activeParticipants.filterNot { it.isAssignee } .sortParticipants()
                                } else {
                                    // Other prompt types list every participant, assignees
                                    // included.
                                    activeParticipants.sortParticipants()
                                }
                            }.map { item ->
                                buildParticipantItem(
                                    prompt = prompt,
                                    promptDefinition = definition,
                                    participant = item,
                                    isSecondaryAppearance = !item.isActive
                                )
                            },
                            isAddVisible = prompt.edit?.canAct == true
                        ),
                        PromptParticipantsSectionViewData(
                            headerTitle = stringProvider.getString(R.string.prompt_detail_participants_section_removed),
                            cells = prompt.removedParticipants.sortParticipants().map { item ->
                                buildParticipantItem(
                                    prompt = prompt,
                                    promptDefinition = definition,
                                    participant = item,
                                    isSecondaryAppearance = true
                                )
                            },
                            isAddVisible = false
                        )
                    ).filter { it.cells.isNotEmpty() || it.isAddVisible }

                    PromptParticipantsViewData(
                        tabText = tabTitle,
                        sections = sections
                    )
                }
                // Emission happens inside the source's collect, so a slow collector also suspends
                // the upstream.
                collector.emit(data)
            }
    }
}
