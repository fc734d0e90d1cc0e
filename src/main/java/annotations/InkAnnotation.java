package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.MatrixUtils;
import com.pspdfkit.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotation that draws free-hand drawings on the pdf document.
 */
@SuppressWarnings("CanBeFinal")
public final class InkAnnotation extends Annotation implements AnnotationMarker {

    public InkAnnotation(int objectType) {
        super(objectType);
    }

    public InkAnnotation(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    @NonNull
    @Override
    public final Annotation copy() {
        Annotation copiedAnnotation = new InkAnnotation(new AnnotationHandle(properties), true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.INK;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public final void scaleContent(@NonNull RectF oldSize, @NonNull RectF newSize) {
        List<List<PointF>> lines = getLines();
        // An empty drawing has nothing to move, and lines.get(0) below would fail.
        if (lines.isEmpty()) {
            return;
        }

        // Compute the new line widths and new line coordinates in one go.
        List<List<PointF>> newLines = new ArrayList<>(lines.size());

        // Compute the scale by comparing the old annotation size with the new size.
        // If the scale is not a finite number, no scale transformation is applied.
        float scaleX = newSize.width() / oldSize.width();
        // A zero-width old rect yields an infinite or NaN factor; falling back to 1 keeps the
        // width unchanged.
        boolean scaleFinite = !Float.isInfinite(scaleX) && !Float.isNaN(scaleX);
        if (!scaleFinite) scaleX = 1.0f;

        float actualLineWidth;
        // The stored unrounded width is preferred over the property, which setLineWidth clamps to
        // at least 1.
        if (isNativeAttached() && listener.getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            try {
                actualLineWidth = Float.parseFloat(listener.getAdditionalData("InkAnnotation.ActualLineWidth"));
            } catch (NumberFormatException ignored) {
                actualLineWidth = getLineWidth();
            }
        } else {
            actualLineWidth = getLineWidth();
        }

        float newActualLineWidth;
        // Half the stroke width scaled by the width ratio; width 4 and ratio 0.5 give 1, so the
        // final width is 2.
        float strokeWidth = scaleX * (actualLineWidth / 2.0f);
        // A single line with exactly one point is a dot; its rect is not inset, so the dot stays
        // centred.
        boolean strokeDot = lines.size() > 1 || lines.get(0).size() != 1;
        if (strokeDot) {
            // Inset the old and new rects by half of the stroke width.
            oldSize.inset(actualLineWidth / 2, -actualLineWidth / 2);
            newSize.inset(strokeWidth, -strokeWidth);
        }

        // Create the transformation matrix.
        Matrix matrix = MatrixUtils.createRectMatrix(oldSize, newSize);

        // The rects belong to the caller and must be returned unchanged after the matrix is built.
        if (strokeDot) {
            // Now reverse the insets applied above.
            oldSize.inset(-actualLineWidth / 2, actualLineWidth / 2);
            newSize.inset(-strokeWidth, strokeWidth);
        }

        // Move all lines to the new location.
        for (List<PointF> line : lines) {
            List<PointF> newPoints = new ArrayList<>(line.size());
            for (PointF point : line) {
                // Map a copy of the point so the source line stays unchanged.
                PointF newPoint = new PointF(point.x, point.y);
                MatrixUtils.mapPoint(newPoint, matrix);
                newPoints.add(newPoint);
            }
            newLines.add(newPoints);
        }

        // Write the new lines and line width.
        setLines(newLines);
        newActualLineWidth = strokeWidth * 2;
        // The property is clamped to at least 1 so thin strokes stay visible; the unclamped value
        // is saved separately.
        setLineWidth(Math.max(newActualLineWidth, 1.0f));

        if (isNativeAttached()) {
            // Written after setLineWidth, which stored the clamped value, so the unclamped width
            // replaces it.
            listener.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(newActualLineWidth), false);
        }
    }

    /**
     * Retrieves the stroke width of the {@code InkAnnotation}. This value defines how wide lines making up the ink annotation drawing are.
     */
    public final float getLineWidth() {
        return properties.getFloat(101, 0);
    }

    /**
     * Retrieves the lines that define the free-hand drawing of the {@code InkAnnotation} in PDF coordinates.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public final List<List<PointF>> getLines() {
        List<List<PointF>> points = properties.get(100, List.class);
        // Returns a new empty list when no lines are set; changes to it are not stored.
        return points != null ? points : new ArrayList<List<PointF>>();
    }

    /**
     * Sets the stroke width, that defines the width of the lines making up the {@code InkAnnotation} drawing.
     */
    public final void setLineWidth(float lineWidth) {
        if (isNativeAttached()) {
            listener.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(lineWidth), false);
        }
        properties.set(101, lineWidth);
    }

    /**
     * Sets the lines of this {@code InkAnnotation}.
     *
     * @param lines A list of separate lines for this {@code InkAnnotation}. Each line is specified by its points in PDF coordinates.
     */
    public final void setLines(@NonNull List<List<PointF>> lines) {
        Preconditions.checkNotNull(lines, "lines");
        properties.set(100, lines);
    }

    @Override
    public final boolean isDrawable() {
        List<List<PointF>> lines = getLines();
        // Drawable only with several lines or a single line of at least two points; one point
        // alone is not.
        return lines.size() > 0 && (lines.size() > 1 || lines.get(0).size() > 1);
    }
}
