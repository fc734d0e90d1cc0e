package com.pspdfkit.jetpack.compose

import android.annotation.SuppressLint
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import com.brivotor.android.getbusy.R
import com.pspdfkit.internal.hl_2
import com.pspdfkit.ui.h1_2
import com.pspdfkit.ui.requirePdfFragment
import documentstate.DocumentState
import documentstate.PageChangeDocumentListener
import documentstate.rememberDocumentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Displays the document at [documentUri] within the UI of the containing Android application.
 * It's possible to supply a [Modifier] to influence the appearance or behavior of the
 * composable – such as for modifying layout or adding padding.
 *
 * Usage:
 *
 *  ```kotlin
 *  setContent {
 *      DocumentView(documentState = rememberDocumentState(documentUri))
 *  }
 *  ```
 */
@Keep
@Composable
public fun DocumentView(documentUri: Uri, modifier: Modifier = Modifier) {
    DocumentView(
        documentState = rememberDocumentState(documentUri),
        modifier = modifier
    )
}


/**
 * Displays the document described by [documentState] within the UI of the containing Android
 * application. It's possible to supply a [Modifier] to influence the appearance or behavior
 * of the composable – such as for modifying layout or adding padding.
 *
 * The fragment showing the document is recreated whenever the document URI or the
 * configuration of [documentState] changes. The local context must be a [FragmentActivity],
 * otherwise a [NonFragmentActivityException] is thrown.
 */
@SuppressLint("pspdfkit-experimental")
@Keep
@Composable
public fun DocumentView(documentState: DocumentState, modifier: Modifier = Modifier) {
    // A context that is not a FragmentActivity fails here, before any fragment is built, because
    // the fragment is later committed through its supportFragmentManager.
    val context = LocalContext.current as? FragmentActivity ?: throw NonFragmentActivityException()

    val documentUri = documentState.documentUri
    val configuration = documentState.configuration

    // Validates the arguments, then builds the fragment for the document.
    val fragment = remember(documentUri, configuration) {
        val uris = arrayOf(documentUri)
        hl_2.a(context, "context")
        hl_2.a("Can't create document with null or empty document URI(s).", uris)
        val builder = h1_2(context, uris.asList())
        builder.f = configuration
        builder.b()
    }

    AndroidView(
        factory = FragmentContainerFactory,
        modifier = modifier,
        update = {
            if (fragment.lifecycle.currentState >= Lifecycle.State.CREATED) {
                // Before CREATED the fragment cannot take a page index; later recompositions push
                // the current index.
                fragment.setPageIndex(documentState.pageIndex)
            }
        }
    )
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the fragment, so the transaction and listener run once per fragment; a new URI or
    // configuration yields a new fragment that replaces the old one in the same container.
    LaunchedEffect(fragment) {
        context.supportFragmentManager.beginTransaction()
            .replace(R.id.pspdf__compose_fragment_container, fragment)
            .commit()

        // Attaches the listener once the fragment has been started.
        fragment.lifecycle.withStarted {
            // Waiting for STARTED ensures the inner PDF fragment exists before requirePdfFragment
            // is called; calling it straight after commit, which is asynchronous, could find
            // nothing.
            fragment.requirePdfFragment().addDocumentListener(
                PageChangeDocumentListener { pageIndex: Int ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // Page changes from the viewer are written back on an IO coroutine, so the
                        // state and the update block's setPageIndex stay in step.
                        documentState.setPageIndex(pageIndex)
                    }
                }
            )
        }
    }
    // The fragment leaves the manager with the composition, not only when a new one replaces it.
    DisposableEffect(fragment) {
        onDispose { context.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss() }
    }
}
