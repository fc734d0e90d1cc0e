/*
 * Represents a file attachment annotation. When a content file name is given, the attached file is
 * wrapped in a file resource that is registered with the listener. Scaling does nothing, and the
 * embedded file is read under the object's lock.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.EmbeddedFile;
import com.pspdfkit.internal.FileResource;

/**
 * Annotation that has a file attached to it.
 */
public final class FileAnnotation extends Annotation {

    public FileResource fileResource;

    public FileAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation, @Nullable String contentFileName) {
        super(annotationHandle, isPSPDFKitAnnotation);
        // With no content file name, fileResource stays null and getEmbeddedFile returns null.
        if (contentFileName != null) {
            fileResource = new FileResource(this, contentFileName);
            listener.setAnnotationResource(fileResource);
        }
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.FILE;
    }

    @Override
    public final void scaleContent(@NonNull RectF oldSize, @NonNull RectF newSize) {}

    /**
     * Returns the {@link EmbeddedFile} associated with this annotation, or {@code null} if there is no file.
     */
    @Nullable
    public final EmbeddedFile getEmbeddedFile() {
        // The null check and the read of the embedded file happen under one lock on this instance.
        synchronized (this) {
            return fileResource != null ? fileResource.getEmbeddedFile() : null;
        }
    }

    @Override
    public final boolean isFileAttachment() {
        return true;
    }
}
