package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.DocumentProvider;
import com.pspdfkit.internal.PromptStatus;
import com.pspdfkit.internal.Preconditions;

import forms.FormElement;

/**
 * Class that represents a widget annotation in the pdf document. These annotations are associated with {@link FormElement}s.
 */
public final class WidgetAnnotation extends LinkAnnotation {

    public WidgetAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation, @Nullable String contentsBaseUrl) {
        super(annotationHandle, isPSPDFKitAnnotation);
        // The prompt resource is attached only when a base URL is given.
        if (contentsBaseUrl != null) {
            listener.setAnnotationResource(new PromptStatus(this, contentsBaseUrl));
        }
    }

    /**
     * Creates the new empty widget annotation with given {@code boundingBox}.
     */
    public WidgetAnnotation(@NonNull RectF boundingBox) {
        // Object type 0 is passed for newly created widgets.
        super(0);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        // Property 9 holds the annotation rectangle.
        properties.set(9, boundingBox);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.WIDGET;
    }

    /**
     * Gets the font size of the widget annotation.
     */
    public final float getFontSize() {
        return properties.getFloat(1002, 0);
    }

    /**
     * Returns the {@link FormElement} object that is associated with this annotation.
     */
    @Nullable
    public final FormElement getFormElement() {
        DocumentProvider provider = documentProvider;
        // Returns null until a document provider is set, which is the case for an annotation not
        // yet added to a document.
        return provider == null ? null : provider.getNativeDocument().getFormElementForAnnotation(this);
    }
}
