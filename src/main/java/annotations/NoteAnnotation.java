package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.Preconditions;

/**
 * Annotation that presents a clickable icon in the pdf document.
 */
public final class NoteAnnotation extends Annotation {

    public NoteAnnotation(int objectType, @NonNull RectF annotationRect, @NonNull String iconName) {
        super(objectType);
        Preconditions.checkNotNull(annotationRect, "annotationRect");
        // This checks the empty string, not iconName, so a null iconName is stored as given.
        Preconditions.checkNotNull((Object) "", "contents");

        // Keys: 9 rectangle, 3 contents, 4000 icon name, 4001 open state.
        properties.set(9, annotationRect);
        properties.set(3, "");
        properties.set(4000, iconName);
        // New notes start closed.
        properties.set(4001, false);
    }

    public NoteAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.NOTE;
    }

    @NonNull
    @Override
    public final Annotation copy() {
        // The copy reads the same property store; prepareForCopy runs before the copy is returned.
        Annotation copiedAnnotation = new NoteAnnotation(new AnnotationHandle(listener.getAnnotation().properties), true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    @Override
    public final boolean isDrawable() {
        return false;
    }

    @Override
    public final void scaleContent(@NonNull RectF oldSize, @NonNull RectF newSize) {}

    /**
     * Returns the name of the current icon of this {@code NoteAnnotation}, or "Note" if none is set.
     */
    @NonNull
    public final String getIconName() {
        String iconName = properties.getString(4000);
        // Falls back to "Note" when no icon name is stored.
        return iconName == null ? "Note" : iconName;
    }
}
