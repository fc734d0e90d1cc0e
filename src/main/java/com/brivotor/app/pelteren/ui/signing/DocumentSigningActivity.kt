/*
 * Runs a PDF signing screen. onCreate finds the PdfFragment in the layout, wires its listeners
 * through configurePdfFragment, builds a ReadSignViewModel.Configuration from intent extras and
 * starts PromptLoadJob. Document, annotation and form-element events are forwarded to
 * viewModel.actions. The activity itself handles the view work: the page-number overlay, the swap
 * between navigation and keyboard bars, and the choice of signature storage. signingSession and
 * currentFormElement are not assigned in this class; while signingSession is null, refreshOverlay
 * returns early and no user field is clickable.
 */
package com.brivotor.app.pelteren.ui.signing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.WidgetSigningData
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityDocumentSigningBinding
import com.brivotor.app.databinding.ContentDocumentSigningBinding
import annotations.Annotation
import annotations.AnnotationType
import annotations.InkAnnotation
import com.pspdfkit.annotations.configuration.InkAnnotationConfiguration
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.internal.jni.NativeFormTextFlags
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.FormEditingController
import com.pspdfkit.ui.special_mode.manager.FormManager
import formelements.getSigningWidget
import formelements.isEditingSigningForm
import formelements.isFillable
import formelements.isSignatureOrInitials
import app.formfields.AnnotationListenerAdapter
import app.formfields.FormElementDrawableBuilder
import app.formfields.FormElementListener
import viewmodels.viewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Id
import properties.propertyValue
import properties.properties
import app.util.getUuidExtra
import app.util.putUuidExtra
import com.brivotor.libraries.commonuiview.api.binding.viewBinding

class DocumentSigningActivity : AppCompatActivity() {

  @JvmField
  internal var pdfFragment: PdfFragment? = null
  /**
   * Decides which form elements the overlay draws and which ones accept clicks.
   */
  internal var signingSession: DocumentSigningViewData? = null
  /**
   * Passed to the overlay as its selected element on every refresh.
   */
  internal var currentFormElement: FormElement? = null

  private val binding by viewBinding(ActivityDocumentSigningBinding::inflate)
  /**
   * Binds from the same root as binding, so both bindings refer to one view tree.
   */
  internal val contentBinding by viewBinding { ContentDocumentSigningBinding.bind(binding.root) }

  val viewModel: ReadSignViewModel by viewModels { viewModelFactory(this) }

  val formElementOverlay = FormElementDrawableBuilder()

  /**
   * Enabled from creation, so a system back press goes to the view model instead of finishing the
   * activity directly.
   */
  private val backPressCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      viewModel.actions.onBackPressed()
    }
  }

  /**
   * Copies promptId onto the up-navigation intent; the !! throws if the launching intent lacks
   * that extra.
   */
  override fun getSupportParentActivityIntent(): Intent? =
    super.getSupportParentActivityIntent()?.apply {
      putUuidExtra("promptId", intent.getUuidExtra<app.activity.Prompt>("promptId")!!)
    }

  internal fun configurePdfFragment(pdfFragment: PdfFragment) {
    pdfFragment.addDocumentListener(object : DocumentListener {
      // Holds the pending hide of the page-number overlay so the next page change can cancel it.
      private var pageNumberJob: Job? = null

      override fun onDocumentLoaded(document: PdfDocument) {
        // Enables InkAnnotations
        pdfFragment.annotationConfiguration.put(
          AnnotationType.INK,
          InkAnnotationConfiguration
            .builder(this@DocumentSigningActivity)
            .setDefaultThickness(1f)
            .setForceDefaults(true)
            .build()
        )

        // Configures overlay element
        pdfFragment.addDrawableProvider(formElementOverlay)

        val documentFormElements = document.formProvider.formElements

        // Disabling spellcheck for each individual input field
        for (element in documentFormElements) {
          (element as? TextFormElement)?.let { input ->
            input.formField.textFlags.add(NativeFormTextFlags.DO_NOT_SPELL_CHECK)
          }
        }

        // Called last, after ink settings, the overlay provider and spellcheck flags are all in
        // place.
        viewModel.actions.onDocumentLoaded()
      }

      override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        // Cancelling restarts the 2000 ms timer. For page changes at 0 s and 1.5 s, the overlay
        // starts fading at 3.5 s, not 2 s.
        pageNumberJob?.cancel()

        contentBinding.contentDocumentSigningPageNumberOverlay.text =
          getString(R.string.document_signing_page_number, pageIndex + 1)

        val mediumAnimTime =
          resources.getInteger(android.R.integer.config_shortAnimTime)

        // Resetting alpha to 0 makes the fade-in replay even when the overlay is already visible
        // or fading out.
        contentBinding.contentDocumentSigningPageNumberOverlay.alpha = 0f
        contentBinding.contentDocumentSigningPageNumberOverlay.visibility = View.VISIBLE

        contentBinding.contentDocumentSigningPageNumberOverlay.animate()
          .alpha(1f)
          .setDuration(mediumAnimTime.toLong())
          .setInterpolator(AccelerateInterpolator())
          .setListener(null)

        pageNumberJob = lifecycleScope.launch {
          delay(2000)

          contentBinding.contentDocumentSigningPageNumberOverlay.animate()
            .alpha(0f)
            .setDuration(mediumAnimTime.toLong())
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                // Removes the overlay from layout only after it has fully faded.
                contentBinding.contentDocumentSigningPageNumberOverlay.visibility = View.GONE
              }
            })
        }
      }

      override fun onPageUpdated(document: PdfDocument, pageIndex: Int) {
        // Refresh overlay
        refreshOverlay(pageIndex)
      }

      override fun onDocumentLoadFailed(t: Throwable) {}

      // Returning true lets every save proceed.
      override fun onDocumentSave(document: PdfDocument, options: DocumentSaveOptions): Boolean = true

      override fun onDocumentSaved(document: PdfDocument) {}

      override fun onDocumentSaveFailed(document: PdfDocument, t: Throwable) {}

      override fun onDocumentSaveCancelled(document: PdfDocument) {}

      // Both click callbacks return false, so clicks are not consumed and the fragment keeps its
      // default handling.
      override fun onDocumentClick(): Boolean = false

      override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        motionEvent: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
      ) = false

      override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scale: Float) {}

    })

    pdfFragment.addOnAnnotationUpdatedListener(object : AnnotationListenerAdapter() {
      // The view model sees every created annotation; only an ink signature also leaves the active
      // mode.
      override fun onAnnotationCreated(annotation: Annotation) {
        viewModel.actions.onAnnotationCreated(annotation)

        // A finished signature drawing leaves the ink mode
        if (annotation is InkAnnotation && annotation.isSignature) {
          pdfFragment.exitCurrentlyActiveMode()
        }
      }
    })

    pdfFragment.addOnFormElementClickedListener(object : FormManager.OnFormElementClickedListener {
      override fun isFormElementClickable(formElement: FormElement): Boolean {

        // While the signing form is being edited, only fillable text elements stay clickable; any
        // other element also ends the active mode.
        if (isEditingSigningForm(formElement) &&
          !(formElement.isFillable && formElement is TextFormElement)
        ) {
          pdfFragment.exitCurrentlyActiveMode()
          return false
        }

        // A null session, a non-editable session or an element outside userFormElements all give
        // false.
        val isInEditableSigningField = signingSession?.takeIf {
          it.isFormEditable
        }?.userFormElements?.contains(formElement) == true

        // The widget's own signing data must also allow editing.
        return isInEditableSigningField && WidgetSigningData.isEditable(formElement.annotation)
      }

      override fun onFormElementClicked(formElement: FormElement): Boolean {
        if (formElement.isSignatureOrInitials) {
          pdfFragment.exitCurrentlyActiveMode()
        } else if (formElement is TextFormElement) {
          // Uses the activity's field rather than the captured parameter, so nothing is selected
          // if that field is null.
          this@DocumentSigningActivity.pdfFragment?.setSelectedFormElement(formElement)
        }

        viewModel.actions.onFormElementClicked(formElement)

        // Pick the signature storage that matches the clicked field
        val isInitials = formElement.isSignatureOrInitials &&
          formElement.getSigningWidget()?.let { propertyValue("type", it.properties) } == "initials"

        if (isInitials) {
          pdfFragment.setSignatureStorage(viewModel.viewStates.initialsStorage)
        } else if (formElement.isSignatureOrInitials) {
          pdfFragment.setSignatureStorage(viewModel.viewStates.signaturesStorage)
        }

        // Returning false leaves the click to the fragment's default handling.
        return false
      }
    })

    // Form value updates go straight to the view model actions.
    pdfFragment.addOnFormElementUpdatedListener(FormElementListener(viewModel.actions))

    pdfFragment.addOnFormElementEditingModeChangeListener(object :
      FormManager.OnFormElementEditingModeChangeListener {
      override fun onEnterFormElementEditingMode(editingController: FormEditingController) {
        // While a field is being edited, the keyboard bar replaces the navigation bar; exiting
        // editing swaps them back.
        contentBinding.contentDocumentSigningFormNavigationBar.visibility = View.GONE
        contentBinding.contentDocumentSigningKeyboardBar.visibility = View.VISIBLE
      }

      override fun onExitFormElementEditingMode(editingController: FormEditingController) {
        contentBinding.contentDocumentSigningKeyboardBar.visibility = View.GONE
        contentBinding.contentDocumentSigningFormNavigationBar.visibility = View.VISIBLE
      }

      override fun onChangeFormElementEditingMode(editingController: FormEditingController) {}
    })
  }

  /**
   * A null page clears the selection; any other value is passed to selectElement. The element list
   * and selection are updated first in both cases.
   */
  internal fun refreshOverlay(page: Int?) {

    val elements = signingSession?.userFormElements
      ?: return

    formElementOverlay.apply {
      formElements = elements

      selectedElement = currentFormElement

      page.let {
        if (it == null) {
          clearSelection()
        } else {
          selectElement(it)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // as? yields null instead of throwing when the fragment is missing or of another type.
    pdfFragment =
      supportFragmentManager.findFragmentById(R.id.contentDocumentSigningPdfFragmentContainer) as? PdfFragment

    pdfFragment?.let { configurePdfFragment(it) }

    val actionManager = viewModel.actions

    // promptId, attachmentId and resultToken are required and throw if absent;
    // initialFormElementId is optional and is wrapped in Id when present.
    val configuration = ReadSignViewModel.Configuration(
      intent.getUuidExtra("promptId")!!,
      intent.getUuidExtra("attachmentId")!!,
      intent.getStringExtra("initialFormElementId")?.let { Id(it) },
      intent.getStringExtra("resultToken")!!
    )

    actionManager.setConfiguration(configuration)

    // Toolbar navigation below also goes through the dispatcher, so both back paths reach this
    // callback.
    onBackPressedDispatcher.addCallback(backPressCallback)

    binding.activityDocumentSigningToolbar.setNavigationOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }

    binding.activityDocumentSigningToolbar.setOnMenuItemClickListener { menuItem ->

      when (menuItem.itemId) {

        // Submit is the only handled menu item; any other item returns false.
        R.id.toolbarDocumentSigningSubmit -> {
          actionManager.submit()
          return@setOnMenuItemClickListener true
        }

        else -> {
          return@setOnMenuItemClickListener false
        }
      }
    }

    contentBinding.contentDocumentSigningPreviousNavigationButton.setOnClickListener {
      actionManager.navigateToPreviousFormElement()
    }

    contentBinding.contentDocumentSigningNextNavigationButton.setOnClickListener {
      actionManager.navigateToNextFormElement()
    }

    contentBinding.contentDocumentSigningKeyboardDone.setOnClickListener {
      // While a field is being edited, leaving the mode fires onExitFormElementEditingMode, which
      // restores the navigation bar.
      pdfFragment?.exitCurrentlyActiveMode()
    }

    // Running in lifecycleScope ties this coroutine to the activity, so it is cancelled when the
    // activity is destroyed.
    lifecycleScope.launch {
      PromptLoadJob().execute(this@DocumentSigningActivity)
    }
  }

  companion object

}
