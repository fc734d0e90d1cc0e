/*
 * Supplies a page document and an image-document source, each of which may be null.
 */
package app.document.model;

import androidx.annotation.Nullable;

public interface DocumentProvider {
    @Nullable
    PageDocument getDocument();

    @Nullable
    PromptCellClickedFunction getImageDocumentSource();
}
