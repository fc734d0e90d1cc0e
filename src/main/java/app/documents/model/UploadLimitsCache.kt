package app.documents.model

import app.documents.local.UploadLimitsLocalDto
import app.documents.local.UploadLimitsRepository
import com.brivotor.app.documents.model.remote.UploadLimitsRemoteDto
import app.system.KeySanitizer
import com.brivotor.app.theme.ThemeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class UploadLimitsCache(
    private val repository: UploadLimitsRepository,
    private val client: ThemeClient,
    private val scope: CoroutineScope,
) {
    // Seeded from the stored limits on first access.
    val stateFlow: MutableStateFlow<UploadLimits?> by lazy {
        // Stays null until the stored limits have been read in the background.
        MutableStateFlow<UploadLimits?>(null)
            .also { stateFlow ->
                scope.launch {
                    repository.getUploadLimits()?.let {
                        val value: UploadLimits = it.toDomain()
                        stateFlow.value = value
                    }
                }
            }
    }

    suspend fun store(dto: UploadLimitsRemoteDto): UploadLimits {
        // Each allowed extension is sanitized individually before the list is passed on.
        val extensions: List<String> = jr.r.e0(dto.allowedExtensions.map { KeySanitizer.sanitize(it) })
        // The fixed id means only one limits record exists, and each store overwrites it.
        val local = UploadLimitsLocalDto(
            id = "uploadLimits",
            maxSize = dto.maxSize,
            allowedExtensions = extensions,
            maxNumberOfAttachments = dto.maxAttachments,
        )

        // Persisted before publishing, so the flow never shows limits that were not saved.
        repository.saveUploadLimits(local)

        val domain: UploadLimits = local.toDomain()
        // Reading stateFlow here also triggers the lazy seeding if it has not run yet.
        stateFlow.value = domain

        return domain
    }
}
