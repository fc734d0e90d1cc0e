package app.formfields

import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.prompts.model.PromptsRepository
import com.brivotor.app.pelteren.ui.signing.CanSignToolbarStreamCoroutine
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The prompt with its attachments, following the stored prompt; null while it is not stored. */
fun PromptsRepository.observePromptWithAttachments(promptId: Identifier<Prompt, UUID>): Flow<PromptWithAttachments?> =
    observePrompt(promptId).map { detail -> detail?.let { PromptWithAttachments(it.prompt, it.attachments) } }

/** The signing toolbar from whether every attachment is signed and whether signing runs. */
fun combine(
    signed: Flow<Boolean>,
    isSigning: Flow<Boolean>,
    toolbar: CanSignToolbarStreamCoroutine,
): Flow<SigningToolbarViewData> = kotlinx.coroutines.flow.combine(signed, isSigning) { canSign, signing -> toolbar(canSign, signing) }

/** The prompt with its attachments, by the name the list's prompt state uses. */
fun PromptsRepository.getPromptState(promptId: Identifier<Prompt, UUID>): Flow<PromptWithAttachments?> =
    observePromptWithAttachments(promptId)
