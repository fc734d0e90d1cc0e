package annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.AnnotationHandle;
import com.pspdfkit.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.Pair;

/**
 * Annotation that draws a line on the pdf document.
 */
public final class LineAnnotation2 extends LineAnnotation {

    public LineAnnotation2(int objectType, @NonNull PointF start, @NonNull PointF end) {
        super(objectType);
        Preconditions.checkNotNull(start, "point1");
        Preconditions.checkNotNull(end, "point2");
        // Stored as one line of two points, the layout getLinePoints reads back.
        properties.set(100, createLinePoints(start, end));
    }

    public LineAnnotation2(@NonNull AnnotationHandle annotationHandle, boolean isPSPDFKitAnnotation) {
        super(annotationHandle, isPSPDFKitAnnotation);
    }

    /**
     * Builds the points list of a single line running from {@code start} to {@code end}.
     *
     * @param start The start point.
     * @param end   The end point.
     */
    public static ArrayList<ArrayList<PointF>> createLinePoints(@NonNull PointF start, @NonNull PointF end) {
        ArrayList<ArrayList<PointF>> createdList = new ArrayList<>(1);
        ArrayList<PointF> points = new ArrayList<>(2);
        // The given points are stored without copying, so later changes to them by the caller
        // alter the line.
        points.add(start);
        points.add(end);
        createdList.add(points);
        return createdList;
    }

    /**
     * Retrieves line coordinates for this {@code LineAnnotation} as a list of two points.
     *
     * @return A List with the first point at index 0 and the second point at index 1.
     */
    @NonNull
    @Override
    public final List<PointF> getPoints() {
        Pair<PointF, PointF> points = getLinePoints();
        return Arrays.asList(points.first, points.second);
    }

    @NonNull
    @Override
    public final AnnotationType getType() {
        return AnnotationType.LINE;
    }

    @NonNull
    @Override
    public final Annotation copy() {
        // The copy reads the same property store; prepareForCopy runs before the copy is returned.
        Annotation copiedAnnotation = new LineAnnotation2(new AnnotationHandle(listener.getAnnotation().properties), true);
        copiedAnnotation.listener.prepareForCopy();
        return copiedAnnotation;
    }

    public final Pair<PointF, PointF> getLinePoints() {
        @SuppressWarnings("unchecked")
        ArrayList<ArrayList<PointF>> lines = properties.get(100, ArrayList.class);

        // A missing or empty list gives two points at the origin instead of null.
        if (lines == null || lines.size() == 0) {
            return new Pair<>(new PointF(), new PointF());
        }

        ArrayList<PointF> points = lines.get(0);

        // Fewer than two points also yields the origin pair, so callers always get two points.
        if (points.size() < 2) {
            return new Pair<>(new PointF(), new PointF());
        }

        // Copies are returned so callers cannot change the stored points.
        return new Pair<>(new PointF(points.get(0).x, points.get(0).y), new PointF(points.get(1).x, points.get(1).y));
    }

    /**
     * Returns the line end types of this {@code LineAnnotation}.
     */
    @NonNull
    @Override
    public final Pair<LineEndType, LineEndType> getLineEndTypes() {
        return super.getLineEndTypes();
    }

    /**
     * Sets the line end types of this {@code LineAnnotation}.
     */
    public final void setLineEnds(@NonNull LineEndType end1, @NonNull LineEndType end2) {
        Preconditions.checkNotNull(end1, "lineEnd1", "Line ends may not be null.");
        Preconditions.checkNotNull(end2, "lineEnd2", "Line ends may not be null.");

        ArrayList<LineEndType> ends = new ArrayList<>(2);
        ends.add(end1);
        ends.add(end2);

        // Index 0 is the start end and index 1 the end end.
        properties.set(102, ends);
        // Pushed to the native object at once so the change is applied while attached.
        listener.synchronizeToNativeObjectIfAttached();
    }
}
