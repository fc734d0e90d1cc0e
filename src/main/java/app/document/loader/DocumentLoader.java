/*
 * Contract for document loading: a descriptor is supplied through a setter, and an executor and a
 * listener with each load call.
 */
package app.document.loader;

import androidx.annotation.NonNull;

import descriptor.DocumentDescriptor;

import java.util.concurrent.Executor;

public interface DocumentLoader {

    void loadDocument(@NonNull Executor executor, @NonNull PromptRelationItem listener);

    void setDescriptor(@NonNull DocumentDescriptor descriptor);
}
