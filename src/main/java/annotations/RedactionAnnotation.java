/*
 * Annotation that marks content for redaction, built on quadrilateral regions. Both constructors
 * check the redaction license feature and throw a license exception when it is disabled. The
 * new-annotation constructor makes this check before storing any rectangles, and the overlay color
 * defaults to black.
 */
package annotations;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.AnalyticsTracker;
import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;

import java.util.List;

/**
 * Annotation that marks content for redaction. Requires the redaction license feature.
 */
public final class RedactionAnnotation extends QuadrilateralAnnotation {

    @SuppressWarnings("ConstantConditions")
    public RedactionAnnotation(int objectType, @NonNull List<RectF> rects) {
        super(objectType);
        // The license check runs after the parent constructor, so an unlicensed call fails before
        // setRects stores anything.
        if (!AnalyticsTracker.getInstance().isFeatureEnabled(NativeLicenseFeatures.REDACTION)) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
        setRects(rects);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.REDACT;
    }

    /**
     * Returns the overlay color for this {@code RedactionAnnotation}, black by default.
     */
    @ColorInt
    @Override
    public final int getOverlayColor() {
        // Property 11 holds the overlay color; black is the default passed to the lookup.
        return properties.getInt(11, Color.BLACK);
    }

    @Override
    public final void scaleContent(@NonNull RectF oldSize, @NonNull RectF newSize) {}

    public RedactionAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
        // The same check applies to annotations loaded from an existing handle, so loading one
        // fails without the feature.
        if (!AnalyticsTracker.getInstance().isFeatureEnabled(NativeLicenseFeatures.REDACTION)) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }
}
