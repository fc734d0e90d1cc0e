/*
 * Holds one attachment's signing screen in flows: the configuration, the current form field, a
 * signing flag and an event channel the activity collects. A new configuration starts a document
 * load, and field lists are read from the state controller's downloaded document on every call, so
 * they follow whatever it holds. A counter bumped on field changes makes the item list emit again.
 * Navigation walks that field list and sends a highlight event for each step; agreeing past the
 * last field, or handleEnd, submits. Submit is guarded by isSigning, and a successful signing
 * stores a true result under the configuration's token before sending Submit.
 */
package com.brivotor.app.pelteren.ui.signing

import app.clicks.OuterRef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import annotations.Annotation
import annotations.InkAnnotation
import app.activity.Attachment
import app.activity.Prompt
import app.activity.PromptWithAttachments
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.dto.isConnectivityIssue
import app.formfields.DocumentSigningFlatMap
import app.formfields.DocumentToolbarFlatMap
import app.formfields.DocumentSigningToolbarViewData
import app.formfields.FillFormElement
import app.formfields.StateFlowFactory
import app.navigation.state.TokenStore
import app.prompts.model.PromptsRepository
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R
import com.pspdfkit.forms.FormElement
import com.pspdfkit.signatures.storage.SignatureStorage
import events.EventChannelFactory
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import prompts.keys.PelteRenKeys
import app.logging3.error
import app.logging3.warn
import java.util.UUID

/**
 * The signing screen of one attachment ([DocumentSigningActivity]): the attachment's PDF, which
 * [DocumentSigningStateController] has downloaded, opens in the viewer; the user steps through
 * their form fields (text, signature, initials) and submits, which signs every attachment of the
 * prompt. The read-and-sign list learns of the result through the configuration's result token.
 */
class ReadSignViewModel(
    val stateController: DocumentSigningStateController,
    val signingRepository: PromptsRepository,
    private val screenResultBuffer: TokenStore,
    private val alertPresenter: AlertDisplayer,
    private val stringProvider: ResourceProvider,
    signaturesStorage: SignatureStorage,
    initialsStorage: SignatureStorage,
    // The tracker the Java menu dispatcher reports the signing submit to.
    @JvmField
    val analyticsTracker: app.analytics2.UserAnalyticsTracker,
) : ViewModel() {

    /**
     * Data class equality decides reloads: setConfiguration ignores a value equal in all four
     * fields, so a recreated screen passing the same ids and token does not load again.
     */
    data class Configuration(
        val promptId: Identifier<Prompt, UUID>,
        val attachmentId: Identifier<Attachment, UUID>,
        val initialFormElementId: Identifier<FillFormElement, String>?,
        val resultToken: String,
    )

    /**
     * Null until the screen passes its first configuration; the derived flows wait for a non-null
     * value.
     */
    val configuration = MutableStateFlow<Configuration?>(null)

    /** The form field the user is on; null before the document has loaded. */
    @JvmField
    val currentElement = MutableStateFlow<FormElement?>(null)

    /**
     * Set by submit; while it stays true, further submit calls return at once and start no second
     * request.
     */
    @JvmField
    val isSigning = MutableStateFlow(false)

    /**
     * One-shot events for the activity, created with this view model as owner.
     */
    @JvmField
    val events = EventChannelFactory.create<ReadSignInput>(this)

    /** The configured prompt with its attachments, as the repository has it. */
    val stateFlow: StateFlow<PromptWithAttachments?> by lazy { StateFlowFactory(this)() }

    /** Bumped when a field's value changes, so the view data is built again. */
    private val formUpdates = MutableStateFlow(0)

    /** The user's fields of the open document, in the order they are filled in. */
    val items: Flow<List<FormElement>> by lazy {
        // flatMapLatest drops the previous attachment's combination when the configuration
        // changes. The list is rebuilt whenever the attachment state or formUpdates emits; both
        // values are ignored and the fields are read again from the controller, so a document not
        // yet downloaded gives an empty list.
        configuration.filterNotNull().flatMapLatest { config ->
            combine(stateController.getAttachmentState(config.attachmentId), formUpdates) { _, _ ->
                formElementsOf(config.attachmentId)
            }
        }
    }

    /** The field being filled in, as the view data marks it. */
    val pendingForm: Flow<FormElement?> get() = currentElement

    @JvmField
    val actions = SigningActions()

    // The same actions under the name the Java menu dispatcher reads.
    @JvmField
    val inputs = actions
    val outputs = Outputs()
    /**
     * Carries the two signature storages for the screen to read; the view model itself never uses
     * them.
     */
    val viewStates = ViewStates(signaturesStorage, initialsStorage)

    /**
     * A missing document yields an empty list rather than null, so callers only check for
     * emptiness.
     */
    private fun formElementsOf(attachmentId: Identifier<Attachment, UUID>): List<FormElement> =
        stateController.getDocument(attachmentId)?.formElements.orEmpty()

    /**
     * Without a configuration the list is empty, which makes nextItem and previousItem return
     * null.
     */
    private fun formElements(): List<FormElement> =
        configuration.value?.let { formElementsOf(it.attachmentId) }.orEmpty()

    /** The field after [element] in filling order (the first one when [element] is null). */
    fun nextItem(element: FormElement?): FormElement? {
        val elements = formElements()
        // indexOf gives -1 for a field outside the list, so an unknown element leads to the first
        // field. With fields [a, b, c], after b comes c, and after c getOrNull gives null.
        return if (element == null) elements.firstOrNull() else elements.getOrNull(elements.indexOf(element) + 1)
    }

    /** The field before [element] in filling order, or null at the first one. */
    fun previousItem(element: FormElement?): FormElement? {
        val elements = formElements()
        // An unknown element also gives -1 and so has no previous field. With [a, b, c], before b
        // is a, and before a is null because index 0 fails the check.
        val index = if (element == null) -1 else elements.indexOf(element)
        return if (index > 0) elements[index - 1] else null
    }

    class ViewStates(val signaturesStorage: SignatureStorage, val initialsStorage: SignatureStorage)

    inner class Outputs {
        /**
         * Gives helpers built from Outputs the owning view model.
         */
        val viewModel: ReadSignViewModel get() = this@ReadSignViewModel

        /** Title and submit action of the toolbar, for the configured attachment. */
        val toolbarViewData: Flow<DocumentSigningToolbarViewData> by lazy {
            // Waits for both the prompt and the configuration, and matches the attachment by the
            // id of its most recent version. If the configured attachment is not in the prompt,
            // nothing is emitted and the toolbar keeps its last value; each new pair replaces the
            // previous toolbar flow.
            combine(stateFlow.filterNotNull(), configuration.filterNotNull()) { prompt, config ->
                prompt.attachments
                    .firstOrNull { it.mostRecent.attachmentId == config.attachmentId }
                    ?.let { prompt to it.mostRecent }
            }
                .filterNotNull()
                .flatMapLatest(DocumentToolbarFlatMap(this)::invoke)
        }

        /** The user's fields, whether they can be edited, the form bar and the progress overlay. */
        val viewData: Flow<DocumentSigningViewData> by lazy {
            // distinctUntilChanged keeps a configuration that changes only the initial field or
            // token from restarting the view data; transformLatest cancels the previous
            // attachment's building when the id changes.
            configuration.filterNotNull()
                .map { it.attachmentId }
                .distinctUntilChanged()
                .transformLatest { attachmentId -> DocumentSigningFlatMap(viewModel, this@Outputs)(this, attachmentId) }
        }

        /**
         * The same channel as events, read as a flow.
         */
        val events: Flow<ReadSignInput> get() = this@ReadSignViewModel.events.flow

        /**
         * Both checks are false with no configuration or for an attachment other than the
         * configured one; otherwise they follow nextItem and previousItem.
         */
        fun hasNext(element: FormElement?, attachmentId: Identifier<Attachment, UUID>): Boolean =
            configuration.value?.attachmentId == attachmentId && nextItem(element) != null

        fun hasPrevious(element: FormElement?, attachmentId: Identifier<Attachment, UUID>): Boolean =
            configuration.value?.attachmentId == attachmentId && previousItem(element) != null
    }

    /** Loading the document again (after a failed load), as the Java click handler calls it: `flows.refresh()`. */
    @JvmField
    val flows = DocumentReload()

    inner class DocumentReload {
        fun refresh() {
            // With no configuration there is nothing to load, so the call is ignored.
            val configuration = configuration.value ?: return
            // Each call launches its own load coroutine in the view model's scope; earlier loads
            // are not cancelled here.
            viewModelScope.launch { LoadDocumentCoroutine(this@ReadSignViewModel, configuration.attachmentId)() }
        }
    }

    /**
     * Static entry points for callers that hold the view model but cannot call its members
     * directly.
     */
    companion object {
        /** The field after [element] of [viewModel], as the Java click handler calls it. */
        @JvmStatic
        fun nextItem(viewModel: ReadSignViewModel, element: FormElement?): FormElement? = viewModel.nextItem(element)
    }

    /**
     * Every user action of the screen; each changes the view model's flows or sends an event on
     * its channel.
     */
    inner class SigningActions : OuterRef<ReadSignViewModel>(this@ReadSignViewModel) {

        /** The screen passes its configuration on every create: only a new one loads the document. */
        fun setConfiguration(configuration: Configuration) {
            if (this@ReadSignViewModel.configuration.value == configuration) return
            // Stored before the load is launched, so items and viewData already follow the new
            // attachment by the time its state arrives.
            this@ReadSignViewModel.configuration.value = configuration
            viewModelScope.launch { LoadDocumentCoroutine(this@ReadSignViewModel, configuration.attachmentId)() }
        }

        /** Signing ends with [reason] (the Java click handler's 3: no field is left to move to): it is submitted. */
        fun handleEnd(@Suppress("UNUSED_PARAMETER") reason: Int) = submit()

        /** Shows [formElement] as the current field (the Java click handler's name for [navigateToElement]). */
        fun selectElement(formElement: FormElement) = navigateToElement(formElement)

        /** The viewer has the document: the field asked for (else the first) is shown. */
        fun onDocumentLoaded() {
            val initialId = configuration.value?.initialFormElementId
            // The initial field is matched by name against the id's value. No initial id, or no
            // field of that name, falls back to the first field, and with no fields nothing is
            // shown.
            val initial = initialId?.let { id -> formElements().firstOrNull { it.name == id.value } } ?: nextItem(null)
            initial?.let(::navigateToElement)
        }

        fun onFormElementClicked(formElement: FormElement) {
            // A tap makes the field current without sending a highlight event, unlike
            // navigateToElement.
            currentElement.value = formElement
        }

        /** A signature drawn for the current field fills it in. */
        fun onAnnotationCreated(annotation: Annotation) {
            val element = currentElement.value ?: return
            // Only ink annotations marked as signatures count, and only while a field is current;
            // the current field, not the annotation's own location, is the one treated as filled.
            if (annotation is InkAnnotation && annotation.isSignature) applyElementResult(element)
        }

        /** A field's value changed: the fields are read again for the form bar and overlay. */
        fun applyElementResult(formElement: FormElement) {
            // Fields of other documents are ignored. Incrementing the counter, for example from 0
            // to 1, is a new value the combine in items reacts to.
            if (formElements().contains(formElement)) formUpdates.value++
        }

        fun navigateToElement(formElement: FormElement) {
            // The current field is set before the event is sent, so the activity sees it when it
            // handles the highlight.
            currentElement.value = formElement
            events.send(ReadSignInput.HighlightFormElement(formElement))
        }

        fun navigateToNextFormElement() {
            // With no current field this moves to the first field; at the last field nothing
            // happens.
            nextItem(currentElement.value)?.let(::navigateToElement)
        }

        fun navigateToPreviousFormElement() {
            // With no current field, or at the first one, nothing happens.
            previousItem(currentElement.value)?.let(::navigateToElement)
        }

        /** Moves [steps] fields on (negative: back), staying within the fields. */
        fun moveSelection(steps: Int) {
            val elements = formElements()
            if (elements.isEmpty()) return
            // An unknown current field counts as index -1, so one step forward lands on the first
            // field. With three fields and the current one at index 1, five steps give 6, which is
            // clamped to 2, and minus four gives -3, which is clamped to 0.
            val index = (elements.indexOf(currentElement.value) + steps).coerceIn(0, elements.lastIndex)
            navigateToElement(elements[index])
        }

        /** Agreeing goes on to the next field that is left, or submits when none is. */
        fun onAgreeClicked() {
            // At the last field, or with no fields, nextItem is null, so agreeing submits.
            val next = nextItem(currentElement.value)
            if (next != null) navigateToElement(next) else submit()
        }

        fun submit() {
            // Only the first call runs while isSigning is true; later taps return here.
            if (isSigning.value) return
            isSigning.value = true
            viewModelScope.launch { SubmitClickedCoroutine(this@ReadSignViewModel, this@SigningActions)() }
        }

        fun onBackPressed() {
            // Leaving is handed to the activity as a Cancel event; no result is stored.
            events.send(ReadSignInput.Cancel)
        }

        /** The list screen takes the signed result by the token it gave. */
        fun handleSigned() {
            // With no configuration nothing is stored, but Submit is still sent so the screen
            // closes.
            configuration.value?.let { screenResultBuffer.store(true, it.resultToken) }
            events.send(ReadSignInput.Submit)
        }

        fun showRequestError() {
            // A single generic alert with only an okay action; it is also the fallback for sign
            // errors that are not connectivity issues.
            alertPresenter.show(
                AlertViewData(
                    title = stringProvider.getString(R.string.document_signing_error_title),
                    message = stringProvider.getString(R.string.error_request_issues_alert),
                    positiveActionText = stringProvider.getString(R.string.alert_action_okay),
                ),
            )
        }

        fun handleSignError(error: Throwable) {
            // Connectivity failures are logged as warnings and get their own message. Anything
            // else is logged as an error and shows the generic request alert.
            if (error.isConnectivityIssue) {
                PelteRenKeys.pelteRenKey.warn(error) { "Signing failed due to connectivity" }
                alertPresenter.show(
                    AlertViewData(
                        title = stringProvider.getString(R.string.document_signing_error_title),
                        message = stringProvider.getString(R.string.error_connectivity_issues_alert),
                        positiveActionText = stringProvider.getString(R.string.alert_action_okay),
                    ),
                )
            } else {
                PelteRenKeys.pelteRenKey.error(error) { "Signing failed" }
                showRequestError()
            }
        }
    }
}
