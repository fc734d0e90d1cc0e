/*
 * Builds a fixed single-page, fit-to-screen viewer configuration for an image and shows it in a
 * PdfUiFragment hosted inside Compose. The first overload builds a PdfActivityConfiguration, wraps
 * it in a DocumentState and passes that to the second overload. The second overload creates the
 * fragment, gives it a FragmentContainerView, and commits it to the activity's fragment manager
 * once. It removes the fragment again on disposal. The page index is shared both ways through
 * documentState.pageIndex: the view's update block pushes it into the fragment, and a page
 * listener writes the fragment's page back into it.
 */
package com.pspdfkit.jetpack.compose

import app.config.ParcelableConfiguration
import activityconfiguration.PdfActivityConfiguration
import activityconfiguration.ThumbnailBarMode
import activityconfiguration.UserInterfaceViewMode
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import annotations.AnnotationType
import com.brivotor.android.getbusy.R
import com.pspdfkit.internal.LayoutUtils
import com.pspdfkit.ui.PdfFragmentBuilder
import com.pspdfkit.ui.PdfUiFragment
import documentstate.DocumentState
import documentstate.PageChangeListener
import documentstate.rememberDocumentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pagemodes.FitMode
import pagemodes.LayoutMode
import app.config.PdfConfiguration
import toolbar.ToolType
import java.util.EnumSet

/**
 * Displays an image document with a fixed single-page, fit-to-screen configuration.
 *
 * @param imageUri the image document [Uri].
 * @param modifier the optional modifier for the view.
 * @see [rememberDocumentState]
 */
@Keep
@Composable
public fun ImageDocumentView(imageUri: Uri, modifier: Modifier = Modifier) {
    // Used here only for the tablet check that picks the variant below.
    val pspdfContext: Context = LocalContext.current
    val supportedAnnotationTypes = PdfActivityConfiguration.DEFAULT_ANNOTATION_TYPES
    val toolbarItems: EnumSet<ToolType> = EnumSet.allOf(ToolType::class.java) // all toolbar's items are available
    val thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING
    val userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC
    // 2 on tablets, 1 otherwise
    val variant = if (LayoutUtils.isTablet(pspdfContext)) {
        2
    } else {
        1
    }

    // Built from positional arguments, using the variant and the local thumbnail, view-mode,
    // toolbar and annotation-type values; the floating thumbnail bar passed here is replaced by
    // NONE in the builder below.
    val parcelablePdfConfiguration = ParcelableConfiguration(
        R.layout.pspdf__pdf_activity,
        -1,
        -1,
        variant,
        0,
        PdfConfiguration.Builder().build(),
        2,
        thumbnailBarMode,
        userInterfaceViewMode,
        null,
        null,
        toolbarItems,
        supportedAnnotationTypes,
        false,
        true,
        false,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
        false
    )

    // Disable the default stamp picker
    val configurationBuilder = PdfActivityConfiguration.Builder(parcelablePdfConfiguration)
        .showStampPickerMenuItem(false)
        .thumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_NONE)
        .showSearchMenuItem(false)

    // Starts from the configuration the builder has so far, so the stamp, thumbnail and search
    // settings above are kept while fit, layout and scrolling are set.
    val configurationWithoutStampPickerMenuItem2 =
        PdfConfiguration.Builder(configurationBuilder.build().configuration).apply {
            fitMode = FitMode.FIT_TO_SCREEN
            layoutMode = LayoutMode.SINGLE
            scrollDirection = false
        }.build()

    // The rebuilt configuration only takes effect once it is written back to the builder.
    configurationBuilder.configuration(configurationWithoutStampPickerMenuItem2)

    // Limits editing to these fourteen types, set apart from the default supported types passed
    // into the parcelable configuration.
    val editableAnnotationTypes = listOf(
        AnnotationType.FREETEXT,
        AnnotationType.FREETEXT_CALLOUT,
        AnnotationType.INK,
        AnnotationType.MAGIC_INK,
        AnnotationType.SQUARE,
        AnnotationType.CIRCLE,
        AnnotationType.LINE,
        AnnotationType.POLYGON,
        AnnotationType.POLYLINE,
        AnnotationType.SIGNATURE, 
        AnnotationType.STAMP,
        AnnotationType.ERASER,
        AnnotationType.IMAGE,
        AnnotationType.CAMERA
    )

    configurationBuilder.editableAnnotationTypes(editableAnnotationTypes)

    // Hands the remembered state to the overload below, which builds and hosts the fragment.
    return ImageDocumentView(
        rememberDocumentState(imageUri, configurationBuilder.build()),
        modifier
    )
}

/**
 * Displays the image document described by [documentState] in a fragment hosted inside the
 * composition. The current activity must be a [FragmentActivity].
 *
 * @param documentState the state object for the document.
 * @param modifier the optional modifier for the view.
 */
@SuppressLint("pspdfkit-experimental")
@Keep
@Composable
public fun ImageDocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
) {
    // The cast gives null for any context that is not itself a FragmentActivity, and an exception
    // is thrown because the fragment manager is required.
    val activity = LocalContext.current as? FragmentActivity
        ?: throw NonFragmentActivityException()
    // Keyed on URI and configuration only; a change to either builds a new fragment, which
    // restarts the effects below so the old one is removed and the new one added.
    val fragment: PdfUiFragment = remember(documentState.documentUri, documentState.configuration) {
        PdfFragmentBuilder(activity, documentState.documentUri).apply {
            configuration = documentState.configuration
        }
            .build()
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            FragmentContainerView(context).apply {
                id = R.id.pspdf__compose_fragment_container
            }
        },
        update = {
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                // Reading pageIndex.value here makes the update block run again when the state
                // changes; before the fragment reaches CREATED the write is skipped.
                fragment.pageIndex = documentState.pageIndex.value
            }
        }
    )

    // Attach the fragment to the container view, then forward page changes to the document
    // state once the fragment has started.
    val scope = rememberCoroutineScope()
    // Runs once per fragment instance, so the commit and the listener registration are not
    // repeated on recomposition.
    LaunchedEffect(fragment) {
        activity.supportFragmentManager.commit {
            add(R.id.pspdf__compose_fragment_container, fragment, null)
        }
        // Suspends until the fragment is STARTED, so that requirePdfFragment can return the inner
        // fragment.
        fragment.lifecycle.withStarted {
            fragment.requirePdfFragment().addDocumentListener(PageChangeListener { pageIndex ->
                scope.launch(Dispatchers.IO) {
                    // Closes the loop: when the fragment reports page 5, the state becomes 5 and
                    // the update block sets fragment.pageIndex to 5.
                    setPageIndexCoroutine(documentState, pageIndex)
                }
            })
        }
    }
    // The fragment leaves the manager with the composition or when a new URI or configuration
    // brings a new fragment.
    DisposableEffect(fragment) {
        // allowStateLoss lets the removal go through even when the activity has already saved its
        // state at disposal time.
        onDispose { activity.supportFragmentManager.commit(allowStateLoss = true) { remove(fragment) } }
    }
}
