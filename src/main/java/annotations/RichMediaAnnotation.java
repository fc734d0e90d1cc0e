package annotations;

import com.pspdfkit.internal.n1_2;

/**
 * A rich media annotation that embeds multimedia content in a document.
 */
public final class RichMediaAnnotation extends ContentAnnotation2 {

    /**
     * Contents are kept by the content base class; this type adds only its type tag.
     */
    public RichMediaAnnotation(n1_2 nativeAnnotation, boolean isInternal, String contents) {
        super(nativeAnnotation, isInternal, contents);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.RICHMEDIA;
    }
}
