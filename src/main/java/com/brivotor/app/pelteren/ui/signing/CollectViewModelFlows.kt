/*
 * Binds the signing activity's views to three view model flows, each collected in the given scope.
 * Toolbar data sets the title and the submit item. View data updates the session, the form
 * navigation bar, the agree text and the progress overlay. Events drive navigation, PDF loading
 * and form focus. State is shared through the activity: signingSession, pdfFragment and
 * currentFormElement are written here and read there. collect returns as soon as the collectors
 * are launched, and they stop when the scope is cancelled.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.core.widget.TintableCompoundDrawablesView
import com.brivotor.android.getbusy.R
import com.pspdfkit.ui.PdfFragment
import androidx.appcompat.content.res.AppCompatResources
import formsaving.FormSaveMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavigationUtils
import saving.SaveMode
import scrolling.ScrollDirection
import scrolling.ScrollMode
import app.resources2.getThemeColor
import app.resources2.getThemeDrawable
import viewerconfig.ViewerConfiguration
import app.ui.views.ViewClickHelper

internal class CollectViewModelFlows(
    private val activity: DocumentSigningActivity,
    private val scope: CoroutineScope
) {
    /**
     * Each call launches three new collectors in scope and keeps nothing itself, so calling it
     * twice on one scope makes every emission be handled twice.
     */
    fun collect() {
        activity.viewModel.outputs.toolbarViewData.onEach { toolbarData ->
            activity.parentBinding.toolbar.title = toolbarData.title
            // findItem gives null when the menu has no item with this id, and then both updates
            // are skipped.
            val submitItem = activity.parentBinding.toolbar.menu.findItem(R.id.toolbarDocumentSigningSubmit)
            submitItem?.isEnabled = toolbarData.submitActionEnabled
            submitItem?.isVisible = toolbarData.submitActionVisible
        }.launchIn(scope)

        activity.viewModel.outputs.viewData.onEach { signingData ->
            activity.signingSession = signingData
            // The new session is stored on the activity before refreshOverlay runs, so the refresh
            // happens after the session has been replaced.
            activity.refreshOverlay(null)

            val formBar = signingData.formBar
            val hasPrevious = formBar.isPreviousVisible
            val agreeType = formBar.agreeType
            val hasNext = formBar.isNextVisible
            // The whole bar is hidden only when all three parts are absent. For example, with no
            // previous, no next and agree type AVAILABLE, the bar stays visible with just the
            // agree text.
            when {
                !hasPrevious && !hasNext && agreeType == DocumentSigningFormBarAgreeType.NONE -> {
                    activity.contentBinding.contentDocumentSigningFormBarShadow.visibility = View.GONE
                    activity.contentBinding.contentDocumentSigningFormNavigationBar.visibility = View.GONE
                }
                else -> {
                    activity.contentBinding.contentDocumentSigningFormBarShadow.visibility = View.VISIBLE
                    activity.contentBinding.contentDocumentSigningFormNavigationBar.visibility = View.VISIBLE

                    // With neither arrow shown, both buttons become GONE and take no space.
                    // Otherwise a missing arrow becomes INVISIBLE and keeps its space, so the
                    // other arrow stays put. For example, previous false and next true hides the
                    // previous button but leaves room for it.
                    if (!hasPrevious && !hasNext) {
                        activity.contentBinding.contentDocumentSigningPreviousNavigationButton.isVisible = hasPrevious
                        activity.contentBinding.contentDocumentSigningNextNavigationButton.isVisible = hasNext
                    } else {
                        activity.contentBinding.contentDocumentSigningPreviousNavigationButton.isInvisible = !hasPrevious
                        activity.contentBinding.contentDocumentSigningNextNavigationButton.isInvisible = !hasNext
                    }

                    when (agreeType) {
                        DocumentSigningFormBarAgreeType.NONE -> {
                            activity.contentBinding.contentDocumentSigningAgreeText.visibility = View.GONE
                        }
                        DocumentSigningFormBarAgreeType.AVAILABLE -> {
                            activity.contentBinding.contentDocumentSigningAgreeText.also {
                                it.text = activity.getString(R.string.document_signing_form_agree)
                                it.setTextColor(
                                    getThemeColor(
                                        activity,
                                        R.attr.colorPrimary,
                                    ),
                                )
                                // The same view serves every emission, so this clears the tick
                                // icon that a COMPLETED state may have set before.
                                it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

                                // Passes true here, while the COMPLETED branch passes false. The
                                // click reports PerformAgree to the activity.
                                ViewClickHelper.setClickableBackground(
                                    it,
                                    true,
                                    { activity.getThemeDrawable(R.attr.selectableItemBackground) },
                                    {
                                        activity.onSigningClicked(SigningSubscribe.PerformAgree)
                                    },
                                )

                                it.isVisible = true
                            }
                        }
                        DocumentSigningFormBarAgreeType.COMPLETED -> {
                            activity.contentBinding.contentDocumentSigningAgreeText.also {
                                it.text = activity.getString(R.string.document_signing_form_agree_complete)
                                it.setTextColor(activity.getColor(R.color.material_on_surface_disabled))
                                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    AppCompatResources.getDrawable(it.context, R.drawable.ic_tick_circle),
                                    null,
                                    null,
                                    null,
                                )

                                // The tick icon is tinted with the disabled color. On API 24 and
                                // up this goes through TextViewCompat. Below that it is set only
                                // if the view implements TintableCompoundDrawablesView; otherwise
                                // the icon stays untinted.
                                val disabledIconTintList = ColorStateList.valueOf(activity.getColor(R.color.material_on_surface_disabled))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    TextViewCompat.setCompoundDrawableTintList(it, disabledIconTintList)
                                } else if (it is TintableCompoundDrawablesView) {
                                    it.supportCompoundDrawablesTintList = disabledIconTintList
                                }

                                ViewClickHelper.setClickableBackground(
                                    it,
                                    false,
                                    { activity.getThemeDrawable(R.attr.selectableItemBackground) },
                                ) {
                                    activity.onSigningClicked(SigningSubscribe.ShowAllAgreementsComplete)
                                }

                                it.isVisible = true
                            }
                        }
                    }
                }
            }

            // Set on every emission, whatever the form bar branch above did.
            activity.contentBinding.contentDocumentSigningProgressOverlay.visibility =
                if (signingData.showProgressOverlay) View.VISIBLE else View.GONE
        }.launchIn(scope)

        activity.viewModel.outputs.events.onEach { event ->
            when (event) {
                is DocumentSigningEvent.Dismiss -> NavigationUtils.navigateUp(
                    activity,
                    activity.supportParentActivityIntent,
                )

                is DocumentSigningEvent.LoadPdfDocument -> {
                    val documentUri = event.pdfDocument
                    // The viewer is set up for reading and guided signing: vertical continuous
                    // scrolling, and no rotation, text selection, zoom mode, internal links or
                    // system print. Form editing is turned off, and saving is ALWAYS_SAVE with
                    // UNLOCKED forms.
                    val config = ViewerConfiguration.Builder().apply {
                        disableHighlightSelected()
                        disableRotation()
                        disablePageTransition()
                        disableFormEditing()
                        disableTextSelection()
                        scrollDirection(ScrollDirection.VERTICAL)
                        scrollMode(ScrollMode.CONTINUOUS)
                        disableInkEraser()
                        formSaveMode(FormSaveMode.UNLOCKED)
                        disableSystemPrint()
                        saveMode(SaveMode.ALWAYS_SAVE)
                        disableZoomMode()
                        disableInternalLinks()
                    }.build()
                    // Inside run, this is the PdfFragment, so the activity is reached through the
                    // qualified label. commit schedules the add rather than running it at once, so
                    // pdfFragment is set and configurePdfFragment is called before the fragment is
                    // attached.
                    PdfFragment.newInstance(documentUri, config).run {
                        this@CollectViewModelFlows.activity.supportFragmentManager.beginTransaction()
                            .add(
                                R.id.contentDocumentSigningPdfFragmentContainer,
                                this,
                                null,
                            ).commit()
                        this@CollectViewModelFlows.activity.pdfFragment = this
                        this@CollectViewModelFlows.activity.configurePdfFragment(this)
                    }
                }

                is DocumentSigningEvent.HighlightFormElement -> {
                    val formElement = event.element
                    // The current element is set before refreshOverlay, so the refresh follows the
                    // change of element.
                    activity.currentFormElement = formElement
                    activity.refreshOverlay(null)

                    activity.pdfFragment?.apply {
                        val boundingBox = formElement.annotation.getBoundingBox(null)
                        // A negative inset widens the box by 20 on each side horizontally and
                        // leaves its height unchanged. For example, x from 100 to 200 becomes 80
                        // to 220, so the field gets some margin when zoomed.
                        boundingBox.inset(-20F, 0F)
                        // A duration of 0 makes the scroll and zoom immediate. If pdfFragment is
                        // null, both are skipped, but focusing is still posted.
                        scrollTo(boundingBox, formElement.annotation.pageIndex, 0L, true)
                        zoomTo(boundingBox, formElement.annotation.pageIndex, 0L)
                    }

                    // post defers focusing to a later pass of the main thread queue, after this
                    // event's handling, including the scroll and zoom above, has returned.
                    activity.contentBinding.root.post { activity.focusFormElement(formElement) }
                }

                is DocumentSigningEvent.Submit -> {
                    // Submit only finishes the activity, whereas Dismiss and Cancel navigate up to
                    // the parent intent.
                    activity.finish()
                }

                is DocumentSigningEvent.Cancel -> NavigationUtils.navigateUp(
                    activity,
                    activity.supportParentActivityIntent,
                )
            }
        }.launchIn(scope)
    }
}
