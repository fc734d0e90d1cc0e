// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the viewer fragment,
// with only the members the app's code calls. It opens its document when its view is created and
// tells the listeners, keeps the form selection and editing mode and forwards annotation and form
// updates; it renders no pages (its view is an empty frame).
package com.pspdfkit.ui

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import annotations.AnnotationProvider
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.forms.FormElement
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.signatures.storage.SignatureStorage
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import com.pspdfkit.ui.special_mode.controller.FormEditingController
import com.pspdfkit.ui.special_mode.manager.FormManager

class PdfFragment : Fragment() {
    var document: PdfDocument? = null
        private set

    val annotationConfiguration = AnnotationConfigurationRegistry()

    var signatureStorage: SignatureStorage? = null
        private set

    /** The area last scrolled or zoomed to, in page coordinates, and its page. */
    val visibleRect = RectF()
    var visiblePageIndex = 0
        private set

    private val documentListeners = mutableListOf<DocumentListener>()
    private val drawableProviders = mutableListOf<PdfDrawableProvider>()
    private val annotationListeners = mutableListOf<AnnotationProvider.AnnotationUpdateListener>()
    private val clickedListeners = mutableListOf<FormManager.OnFormElementClickedListener>()
    private val updatedListeners = mutableListOf<FormManager.OnFormElementUpdatedListener>()
    private val modeListeners = mutableListOf<FormManager.OnFormElementEditingModeChangeListener>()
    private var editing: FormEditingController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /**
     * The SDK loads the document in the background; this stub opens it on the main thread, and
     * with no URI argument it returns without telling listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val uri = arguments?.getParcelable<Uri>(ARG_URI) ?: return
        val loaded = try {
            PdfDocumentLoader.openDocument(requireContext(), uri)
        } catch (e: Exception) {
            documentListeners.toList().forEach { it.onDocumentLoadFailed(e) }
            return
        }
        document = loaded
        annotationListeners.forEach { loaded.annotationProvider.addOnAnnotationUpdatedListener(it) }
        loaded.formProvider.updatedListeners += { element -> updatedListeners.toList().forEach { it.onFormElementUpdated(element) } }
        documentListeners.toList().forEach { it.onDocumentLoaded(loaded) }
        documentListeners.toList().forEach { it.onPageChanged(loaded, 0) }
    }

    fun addDocumentListener(listener: DocumentListener) {
        documentListeners += listener
    }

    /**
     * Providers are only stored; the SDK draws their drawables over each page.
     */
    fun addDrawableProvider(provider: PdfDrawableProvider) {
        drawableProviders += provider
    }

    fun addOnAnnotationUpdatedListener(listener: AnnotationProvider.AnnotationUpdateListener) {
        annotationListeners += listener
        document?.annotationProvider?.addOnAnnotationUpdatedListener(listener)
    }

    fun addOnFormElementClickedListener(listener: FormManager.OnFormElementClickedListener) {
        clickedListeners += listener
    }

    fun addOnFormElementUpdatedListener(listener: FormManager.OnFormElementUpdatedListener) {
        updatedListeners += listener
    }

    fun addOnFormElementEditingModeChangeListener(listener: FormManager.OnFormElementEditingModeChangeListener) {
        modeListeners += listener
    }

    /** A tap on a form element: the listeners decide whether it is clickable and handled. */
    fun clickFormElement(formElement: FormElement) {
        if (clickedListeners.any { !it.isFormElementClickable(formElement) }) return
        if (clickedListeners.toList().none { it.onFormElementClicked(formElement) }) {
            setSelectedFormElement(formElement)
        }
    }

    /** Enters form editing mode on [formElement], or changes the edited element. */
    fun setSelectedFormElement(formElement: FormElement) {
        val previous = editing
        val controller = object : FormEditingController {
            override val currentlySelectedFormElement: FormElement = formElement
        }
        editing = controller
        modeListeners.toList().forEach {
            if (previous == null) it.onEnterFormElementEditingMode(controller) else it.onChangeFormElementEditingMode(controller)
        }
    }

    /**
     * Only form editing is exited here; the SDK's method also leaves annotation creation,
     * annotation editing and text selection.
     */
    fun exitCurrentlyActiveMode() {
        val controller = editing ?: return
        editing = null
        modeListeners.toList().forEach { it.onExitFormElementEditingMode(controller) }
    }

    fun setSignatureStorage(storage: SignatureStorage) {
        signatureStorage = storage
    }

    /**
     * Duration and fullyVisible are ignored; the SDK animates the scroll over the duration.
     */
    fun scrollTo(rect: RectF, pageIndex: Int, duration: Long, fullyVisible: Boolean) {
        visibleRect.set(rect)
        visiblePageIndex = pageIndex
    }

    fun zoomTo(rect: RectF, pageIndex: Int, duration: Long) {
        visibleRect.set(rect)
        visiblePageIndex = pageIndex
    }

    companion object {
        private const val ARG_URI = "pspdfkit.document.uri"

        @JvmStatic
        fun newInstance(documentUri: Uri, configuration: PdfConfiguration) = PdfFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_URI, documentUri) }
        }

        /** A viewer of an opened document (it opens the document's file again). */
        @JvmStatic
        fun newInstance(document: PdfDocument, configuration: viewerconfig.ViewerConfiguration) = PdfFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_URI, document.uri) }
        }
    }
}
