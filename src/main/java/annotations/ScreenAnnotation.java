package annotations;

import com.pspdfkit.internal.n1_2;

/**
 * A screen annotation that renders a screen with embedded content.
 */
public final class ScreenAnnotation extends ContentAnnotation2 {

    /**
     * Like the rich media type, it differs only in the type it reports.
     */
    public ScreenAnnotation(n1_2 nativeAnnotation, boolean isInternal, String contents) {
        super(nativeAnnotation, isInternal, contents);
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.SCREEN;
    }
}
