/*
 * Opens a PDF file off the main thread and tracks the prompt and attachment version that the file
 * belongs to. Calling inputs.loadDocument sets the selected configuration, which makes promptFlow
 * observe that prompt in the repository. createAttachmentStream then matches the configured
 * attachment's most recent version in each prompt, and attachments.attachmentList maps it to UI
 * state. The opened document is kept in a field and also sent through events.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import app.activity.AttachmentVersion
import activity.Prompt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import identifiers.Identifier
import app.coroutines.DispatcherProvider
import app.coroutines.createDefaultFlow
import com.pspdfkit.document.PdfDocument
import events.eventChannels
import app.coroutines.collectIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prompts.model.PromptsRepository
import viewer.AttachmentState
import viewer.mapAttachments
import java.io.File
import java.util.UUID

/**
 * View model for the PDF viewer.
 */
class PdfViewerViewModel(
    private val promptRepository: PromptsRepository,
    private val documentLoader: DocumentOpener,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * Names the prompt, the attachment within that prompt, and the local file to open, and each
     * loadDocument call replaces it.
     */
    data class Configuration(
        val promptId: Identifier<Prompt, UUID>,
        val attachmentId: Identifier<Attachment, UUID>,
        val file: File
    )

    /**
     * It stays null until the first load finishes, and each later load replaces it.
     */
    var document: PdfDocument? = null
        private set

    val inputs = Inputs()

    inner class Inputs {
        fun loadDocument(configuration: Configuration) {
            // It is set before launching, so the prompt and attachment flows switch to the new
            // configuration while the file is still opening.
            selectedConfiguration.value = configuration
            viewModelScope.launch {
                val document = withContext(dispatchers.defaultDispatcher) {
                    documentLoader.openDocument(configuration.file)
                }
                this@PdfViewerViewModel.document = document
                events.send(PdfViewerEvent.LoadPdfDocument(document))
            }
        }
    }

    val attachments = Attachments()

    inner class Attachments {
        // The stream is lazy, so it is built on first access, and it holds an initial
        // AttachmentState until the first version is mapped.
        val attachmentList by lazy {
            attachmentsFlow
                .mapAttachments()
                .stateIn(
                    viewModelScope, createDefaultFlow(), AttachmentState("")
                )
        }
    }

    private val selectedConfiguration = MutableStateFlow<Configuration?>(value = null)

    private val promptFlow by lazy {
        selectedConfiguration
            .filterNotNull()
            .flatMapLatest { configuration ->
                promptRepository.observePrompt(configuration.promptId)
            }
            .onStart {
                // Emitting null first gives the state a value before any prompt arrives, and
                // flatMapLatest drops the old prompt subscription when the configuration changes.
                emit(null)
            }
            .stateIn(
                viewModelScope,
                createDefaultFlow(),
                null
            )
    }

    private val attachmentsFlow by lazy {
        createAttachmentStream()
    }

    val events = eventChannels<PdfViewerEvent>()

    init {
        // Collecting in init keeps the prompt observed in viewModelScope even when no UI is
        // subscribed.
        promptFlow.collectIn(viewModelScope)
    }

    private fun createAttachmentStream(): SharedFlow<AttachmentVersion> {
        // Most recent version of the configured attachment within the loaded prompt
        val combinedStream = selectedConfiguration
            .filterNotNull()
            .combine(promptFlow.filterNotNull()) { configuration, prompt ->
                prompt.attachments
                    .firstOrNull { it.mostRecent.id == configuration.attachmentId }
                    ?.mostRecent
            }
        // A null result, where the prompt has no matching attachment, is dropped, replay = 1 gives
        // late subscribers the latest version, and WhileSubscribed stops the upstream when no
        // subscribers remain.
        return combinedStream
            .filterNotNull()
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                replay = 1
            )
    }

}
