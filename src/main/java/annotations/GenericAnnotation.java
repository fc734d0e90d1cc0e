/*
 * Wraps an annotation by its native type, which is mapped once to an AnnotationType in the
 * constructor and returned unchanged by getType; resizing leaves its content as is.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.AnnotationTypeMapper;
import com.pspdfkit.internal.jni.NativeAnnotationType;

/**
 * Annotation whose type is taken from the native annotation type.
 */
public final class GenericAnnotation extends Annotation {

    public final AnnotationType annotationType;

    public GenericAnnotation(@NonNull NativeAnnotationType nativeAnnotationType, @NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
        annotationType = AnnotationTypeMapper.fromNative(nativeAnnotationType);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return annotationType;
    }

    /**
     * Empty, so a page resize leaves this annotation's content unscaled.
     */
    @Override
    public final void scaleContent(@NonNull RectF oldPageRect, @NonNull RectF newPageRect) {}
}
