package annotations;

import com.pspdfkit.internal.n1_2;

/**
 * Base class for annotations that hold a contents string.
 */
public abstract class ContentAnnotation extends LinkAnnotation {

    /** The content of the annotation. */
    public final String contents;

    public ContentAnnotation(n1_2 nativeAnnotation, boolean isInternal, String contents) {
        super(nativeAnnotation, isInternal);
        // Stored as given; null is not checked.
        this.contents = contents;
    }
}
