/*
 * Shared base for annotations defined by a point list, keeping those points in step with
 * bounding-box changes. updateBounds calls the superclass checks and derives a Matrix from the two
 * boxes. If the matrix moves anything, it passes copies of the points with that matrix to mr_2.a
 * and writes them back without core sync. getPoints and getLineEndTypes read the property store
 * and fall back to an empty list or NONE. getMinSize and createRenderObject both build on those
 * two readers.
 */
package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.internal.eg_2;
import com.pspdfkit.internal.ho_2;
import com.pspdfkit.internal.mr_2;
import com.pspdfkit.internal.n1_2;
import com.pspdfkit.internal.yf;
import com.pspdfkit.internal.zf_2;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

import util.Pair;

/**
 * Base class for annotations defined by a list of points with optional line ends.
 */
public abstract class LineAnnotation extends ShapeAnnotation {

    /**
     * Returned by getMinSize when there are fewer than two points; otherwise it is the floor that
     * width and height start from.
     */
    public static final Size DEFAULT_SIZE = new Size(128.0f, 128.0f);

    /**
     * Constructs a new line annotation.
     *
     * @param pageIndex The index of the page.
     */
    public LineAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public LineAnnotation(n1_2 nativeAnnotation, boolean deleted) {
        super(nativeAnnotation, deleted);
    }

    @Override
    public final void updateBounds(RectF newBoundingBox, RectF oldBoundingBox) {
        super.updateBounds(newBoundingBox, oldBoundingBox);
        float borderWidth = ho_2.a(this) / 2.0f;
        // Both caller rectangles are changed in place around the mr_2.a call: inset horizontally
        // and outset vertically by half the ho_2.a value. The reverse insets just after put them
        // back, so callers see their rectangles unchanged.
        newBoundingBox.inset(borderWidth, -borderWidth);
        oldBoundingBox.inset(borderWidth, -borderWidth);
        Matrix matrix = mr_2.a(newBoundingBox, oldBoundingBox);
        newBoundingBox.inset(-borderWidth, borderWidth);
        oldBoundingBox.inset(-borderWidth, borderWidth);
        // An identity matrix means the points need no rewrite, so the method returns before
        // copying or syncing anything.
        if (matrix.isIdentity()) {
            return;
        }
        List<PointF> points = getPoints();
        if (points == null || points.isEmpty()) {
            return;
        }
        // The matrix is applied to new PointF objects, never to the instances that getPoints
        // handed back.
        ArrayList<PointF> copy = new ArrayList<>(points.size());
        for (PointF point : points) {
            copy.add(new PointF(point.x, point.y));
        }
        mr_2.a(copy, matrix);
        this.nativeAnnotation.setPointsWithoutCoreSync(copy);
    }

    public List<PointF> getPoints() {
        List points = this.properties.get(103, List.class);
        // Never returns null, so getMinSize and createRenderObject can use the list without a null
        // check.
        return points == null ? new ArrayList<>() : points;
    }

    public Pair<LineEndType, LineEndType> getLineEndTypes() {
        List typeNames = this.properties.get(102, ArrayList.class);
        LineEndType start = LineEndType.NONE;
        LineEndType end = LineEndType.NONE;
        // A missing or empty stored list gives (NONE, NONE).
        if (typeNames == null || typeNames.size() == 0) {
            return new Pair<>(start, end);
        }
        // With one stored entry the end stays NONE; for example [X] yields (X, NONE), while [X, Y]
        // yields (X, Y).
        LineEndType result0 = (LineEndType) typeNames.get(0);
        if (typeNames.size() > 1) {
            end = (LineEndType) typeNames.get(1);
        }
        return new Pair<>(result0, end);
    }

    @Override
    public final zf_2 createRenderObject(eg_2 canvasContext) {
        return yf.a(canvasContext, getPoints());
    }

    @Override
    public final Size getMinSize() {
        Pair<LineEndType, LineEndType> endTypes = getLineEndTypes();
        List<PointF> points = getPoints();
        // The end checks below read points.get(1) and points.get(size - 2), which need at least
        // two points.
        if (points.size() < 2) {
            return DEFAULT_SIZE;
        }
        float borderWidth = ho_2.a(this) / 2.0f;
        // Example: with a half-border of 50, 3 × 50 = 150 exceeds 128, so both axes start at 150.
        // With a half-border of 10 they stay at 128.
        float maxWidth = Math.max(LineAnnotation.DEFAULT_SIZE.width, 3.0f * borderWidth);
        float maxHeight = Math.max(LineAnnotation.DEFAULT_SIZE.height, 3.0f * borderWidth);
        float lineWidth = getLineWidth();
        // The start decoration box is built from the first point and its neighbour. sort() swaps
        // reversed edges so width() and height() are non-negative before they enter the maxima.
        if (endTypes.a != LineEndType.NONE) {
            RectF boundingBox = ho_2.a(points.get(0), points.get(1), endTypes.a, lineWidth);
            boundingBox.sort();
            maxWidth = Math.max(maxWidth, boundingBox.width());
            maxHeight = Math.max(maxHeight, boundingBox.height());
        }
        if (endTypes.b != LineEndType.NONE) {
            // Mirrors the start case: the last point comes first and the second-to-last second.
            RectF boundingBox = ho_2.a(points.get(points.size() - 1), points.get(points.size() - 2), endTypes.b, lineWidth);
            boundingBox.sort();
            maxWidth = Math.max(maxWidth, boundingBox.width());
            maxHeight = Math.max(maxHeight, boundingBox.height());
        }
        return new Size(maxWidth, maxHeight);
    }
}
