/*
 * Keeps the current upload limits in a state flow, fed both from the local repository and from
 * remote responses. The flow starts as null, and on first access it launches a load of the stored
 * limits. store writes fresh remote limits to the repository and then publishes them to the flow.
 */
package app.documents.model

import app.documents.local.UploadLimitsLocalDto
import app.documents.local.UploadLimitsRepository
import com.brivotor.app.documents.model.remote.UploadLimitsRemoteDto
import app.system.KeySanitizer
import app.documents.upload.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UploadLimitsCache(
    private val repository: UploadLimitsRepository,
    private val client: DocumentApi,
    private val scope: CoroutineScope,
) {
    // Seeded from the stored limits on first access.
    val stateFlow: MutableStateFlow<UploadLimits?> by lazy {
        MutableStateFlow<UploadLimits?>(null)
            .also { stateFlow ->
                scope.launch {
                    // If nothing is stored, the flow stays null until store publishes a value.
                    repository.getUploadLimits()?.let {
                        val value: UploadLimits = it.toDomain()
                        stateFlow.value = value
                    }
                }
            }
    }

    suspend fun store(dto: UploadLimitsRemoteDto): UploadLimits {
        // Each allowed extension is passed through KeySanitizer before it is stored.
        val extensions: List<String> = dto.allowed_extensions.map { KeySanitizer.sanitize(it) }.toList()
        // Every save uses the same fixed limitsId.
        val local = UploadLimitsLocalDto(
            limitsId = "uploadLimits",
            maximumFileSize = dto.max_size,
            allowedExtensions = extensions,
            maximumAttachments = dto.max_attachments,
        )

        // The flow is updated only after the save returns, so a save that throws leaves the flow
        // unchanged.
        repository.saveUploadLimits(local)

        val domain: UploadLimits = local.toDomain()
        stateFlow.value = domain

        return domain
    }
}
