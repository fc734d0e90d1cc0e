package app.document.model;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.exceptions.PSPDFKitNotInitializedException;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.i7_2;
import com.pspdfkit.internal.v4_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import core.PromptRelationItem;
import tasks.HomeViewModel;

/**
 * A helper class for opening a document.
 * <p>
 * The instance returned by {@link #open(Context, PromptCellClickedFunction)} is simply a container for
 * passing in all the options you need and eventually call {@link #load()} or
 * {@link #createLoadTask()} to synchronously or asynchronously load the documents
 * represented by the passed in document sources.
 */
public final class DocumentLoader {
    public final Context context;
    public final List<PromptCellClickedFunction> documentSources;
    /**
     * Passed unchanged to the load task; clear it before calling load or createLoadTask to bypass
     * caching.
     */
    public boolean useCache = true;
    /**
     * Creates a {@link DocumentLoader} for the given document sources.
     *
     * @param context A valid [Context].
     * @param documentSources The document sources to load.
     */
    public DocumentLoader(Context context, List<PromptCellClickedFunction> documentSources) {
        // The context and source list are only stored, never copied, so later changes to the list
        // are seen by the load task.
        hl_2.a(context, "context");
        hl_2.a(documentSources, "documentSources");
        this.context = context;
        this.documentSources = documentSources;
    }
    /**
     * Creates a {@link DocumentLoader} for a single document source.
     *
     * @param context A valid [Context].
     * @param documentSource The document source to load.
     */
    public static DocumentLoader open(
            Context context, PromptCellClickedFunction documentSource) {
        // Initialization is checked first, so an uninitialized library fails before any argument
        // is examined.
        PromptRelationItem.checkInitialized();
        hl_2.a(context, "context");
        hl_2.a(documentSource, "documentSource");
        // Wraps the single source in an immutable one-element list; the loader never adds to it.
        return new DocumentLoader(context, Collections.singletonList(documentSource));
    }
    /**
     * Loads the document at the given URI.
     *
     * @param context A valid [Context].
     * @param documentUri URI of document that should be opened.
     * @return The loaded document.
     * @throws IOException Thrown if there was a problem accessing the documentUri
     */
    public static ToolbarErrorHandlerContinuation openUri(
            Context context, Uri documentUri) throws IOException, PSPDFKitNotInitializedException {
        PromptRelationItem.checkInitialized();
        hl_2.a(context, "context");
        hl_2.a(documentUri, "documentUri");
        // The three trailing nulls leave every other source option unset; only the URI is given.
        return DocumentLoader.open(context, new PromptCellClickedFunction(documentUri, null, null, null)).load();
    }
    /**
     * Synchronously loads the document this {@link DocumentLoader} was initialized with. As this call is
     * blocking you should only call it on a background thread.
     *
     * @return The loaded document.
     * @throws IOException Thrown if there was a problem accessing the document
     */
    public ToolbarErrorHandlerContinuation load() throws IOException {
        try {
            // Blocks the calling thread until the task finishes; checked failures reach here
            // wrapped in a RuntimeException.
            return (ToolbarErrorHandlerContinuation) createLoadTask().blockingGet();
        } catch (RuntimeException e) {
            // Try to make checked exceptions look like they're actually checked.
            if (e.getCause() instanceof IOException) {
                // Unwraps an IOException cause so callers see the checked type declared on this
                // method.
                throw (IOException) e.getCause();
            }
            // Any other runtime failure, including one with a non-IO cause, is rethrown unchanged.
            throw e;
        }
    }
    /**
     * Builds the task from the current field values, so changing useCache afterwards does not
     * affect a task already created.
     */
    public HomeViewModel createLoadTask() {
        HomeViewModel task =
                i7_2.a(
                        context,
                        documentSources,
                        v4_2.a_2.a(),
                        useCache);
        // The mapping step casts each result to the document type that load returns.
        return task.map(new TypeCastFunction());
    }
}
