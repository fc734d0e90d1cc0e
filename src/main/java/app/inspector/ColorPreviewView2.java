/*
 * Draws a preview ring for the annotation thickness currently set on the creation controller,
 * centred in a full-width view. updatePath rebuilds the ring from the controller's thickness and
 * requests a redraw, and onDraw paints it after moving the origin to the view's centre.
 * bindController registers the view for creation-mode settings changes and shows the current
 * thickness at once. Each later change calls updatePath again until unbindController removes the
 * listener. The height is sized so that a ring at the configured maximum thickness fits with a
 * margin.
 */
package app.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.pspdfkit.internal.c9_2;
import com.pspdfkit.internal.hl_2;
import com.pspdfkit.internal.j8_2;
import com.pspdfkit.internal.ql_2;
import configuration.ThicknessConfiguration;
import controllers.AnnotationCreationController;
import editing.AnnotationEditingController;
import propertyinspector.PropertyInspectorController;
import propertyinspector.PropertyInspectorView;

@SuppressLint("ViewConstructor")
public final class ColorPreviewView2 extends View implements PropertyInspectorView, AnnotationEditingController.AnnotationCreationModeSettingsChangeListener {
    public final AnnotationCreationController annotationController;
    public final Paint paint;
    public final Path path;
    /**
     * Read once in the constructor and used only by onMeasure to reserve room for the thickest
     * ring.
     */
    public final float maxThickness;

    public final ql_2 styles;

    public ColorPreviewView2(Context context, AnnotationCreationController annotationCreationController, ThicknessConfiguration settings) {
        super(context);
        this.path = new Path();
        this.paint = new Paint();
        hl_2.a(annotationCreationController, "annotationCreationController");
        c9_2 colors = new c9_2(context);
        this.annotationController = annotationCreationController;
        this.styles = ql_2.a(context);
        this.maxThickness = settings.getMaxThickness();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(colors.a());
        Paint paint = this.paint;
        // Anti-aliasing and dithering smooth the circle edges. The colour filter below is built
        // from two values of the controller's configuration and is set only here.
        paint.setAntiAlias(true);
        paint.setDither(true);
        this.paint.setColorFilter(j8_2.a(annotationCreationController.getConfiguration().t0(), annotationCreationController.getConfiguration().h0()));
    }

    // Builds a ring whose outer radius matches the current thickness.
    public final void updatePath() {
        // The thickness is scaled by display density. For example, density 2 and thickness 10 give
        // an outer radius of 20 px.
        float radius = getResources().getDisplayMetrics().density * this.annotationController.getThickness();
        Path path = this.path;
        // Resetting first stops circles from earlier calls from piling up in the same path.
        path.reset();
        // EVEN_ODD turns the area inside the second, smaller circle into a hole, so only a 3 dp
        // band is filled. With an outer radius of 20 px at density 2, the inner radius is 14 px.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addCircle(0.0f, 0.0f, radius, Path.Direction.CW);
        path.addCircle(0.0f, 0.0f, radius - (3.0f * getResources().getDisplayMetrics().density), Path.Direction.CW);
        invalidate();
    }

    @Override // PropertyInspectorView
    public View getView() {
        return this;
    }

    @Override // PropertyInspectorView
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override // PropertyInspectorView
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override // PropertyInspectorView
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The path is built around (0,0), so the origin is moved to the centre using integer
        // halves of the size. save and restore keep this translation from affecting later drawing
        // on the same canvas.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override // AnnotationEditingController.AnnotationCreationModeSettingsChangeListener
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        updatePath();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The height is the larger of a style minimum and the
        // diameter of a ring at maxThickness plus 4 dp on each side. For example, maxThickness 20
        // at density 2 gives (40 + 8) * 2 = 96 px.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) Math.max(this.styles.d(), (this.maxThickness * 2.0f + 8.0f) * getResources().getDisplayMetrics().density));
    }

    @Override // PropertyInspectorView
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override // PropertyInspectorView
    public final void bindController(PropertyInspectorController controller) {
        // Registering before updatePath means both the current thickness and later changes are
        // shown. Each bind needs a matching unbindController to remove this listener from the
        // annotation manager again.
        this.annotationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        updatePath();
    }

    @Override // PropertyInspectorView
    public final void unbindController() {
        this.annotationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override // PropertyInspectorView
    public final void onShown() {
    }

    @Override // PropertyInspectorView
    public final void onHidden() {
    }
}
