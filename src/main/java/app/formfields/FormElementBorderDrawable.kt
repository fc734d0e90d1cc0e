/*
 * Draws a form element's box over a PDF page as a filled rectangle with an optional outline,
 * colored by whether the annotation is selectable and the element is selected. The box is read
 * from the annotation at construction. Each view transform update maps it, along with a one-unit
 * square used for stroke width, into view space and resizes the drawable's bounds. Draw then
 * paints from those mapped values.
 */
package app.formfields

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.SignatureFormElement
import app.resources2.getThemeColor
import app.system.KeySanitizer
import com.brivotor.android.getbusy.R
import com.pspdfkit.ui.drawable.PdfDrawable

class FormElementBorderDrawable(
    context: Context,
    private val formElement: FormElement,
    private val selected: Boolean
) : PdfDrawable() {
    private val annotationRect: RectF
    private val mappedRect: RectF
    private val unitRect: RectF
    private val mappedUnitRect: RectF
    private val fillPaint: Paint
    private val strokePaint: Paint

    init {
        mappedRect = RectF()
        unitRect = RectF(0f, 0f, 1f, 1f)
        mappedUnitRect = RectF()
        fillPaint = Paint()
        strokePaint = Paint()
        val annotation = formElement.annotation
        val rect = annotation.getBoundingBox(null)
        // Each edge moves 2 units: a left, top, right, bottom of (100, 200, 150, 180) becomes (98,
        // 202, 152, 178).
        annotationRect = RectF(
            rect.left - 2f,
            rect.top + 2f,
            rect.right + 2f,
            rect.bottom - 2f
        )
        // Fill uses the primary theme color for a selected selectable annotation, a medium primary
        // emphasis for an unselected selectable one, and a faint background tint otherwise.
        fillPaint.setColor(if (selected && OverlappingAnnotationFinder.isSelectable(annotation)) context.getThemeColor(
            R.attr.colorPrimary
        ) else if (OverlappingAnnotationFinder.isSelectable(annotation)) context.getColor(R.color.color_primary_emphasis_medium) else context.getColor(
            R.color.color_on_background_10
        ))
        fillPaint.setStyle(Paint.Style.FILL)
        strokePaint.setColor(if (OverlappingAnnotationFinder.isSelectable(annotation)) context.getThemeColor(
            R.attr.colorPrimary
        ) else context.getColor(R.color.material_on_background_disabled))
        strokePaint.setStyle(Paint.Style.STROKE)
    }

    override fun updatePDFToViewTransformation(matrix: Matrix) {
        super.updatePDFToViewTransformation(matrix)
        pdfToPageTransformation.mapRect(mappedRect, annotationRect)
        // Mapping the 1 by 1 square gives the size of one page unit in view pixels, which draw
        // uses as the stroke width.
        pdfToPageTransformation.mapRect(mappedUnitRect, unitRect)
        val bounds = getBounds()
        // Bounds become the smallest integer rectangle enclosing the mapped box, so 10.2 to 20.7
        // rounds out to 10 to 21.
        mappedRect.roundOut(bounds)
        setBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        val restoreTo = canvas.save()
        strokePaint.setStrokeWidth(mappedUnitRect.width())
        val hidden = KeySanitizer.isHidden(formElement)
        if (!hidden) {
            canvas.drawRect(mappedRect, fillPaint)
        }
        // Hidden elements get no fill. A selected hidden element is outlined only when it is
        // signable and a signature element, while a visible one is outlined whenever it is
        // selected.
        if (selected && hidden && KeySanitizer.isSignable(formElement) && formElement is SignatureFormElement) {
            canvas.drawRect(mappedRect, strokePaint)
        } else if (selected && !hidden) {
            canvas.drawRect(mappedRect, strokePaint)
        }
        canvas.restoreToCount(restoreTo)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.setAlpha(alpha)
        strokePaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.setColorFilter(colorFilter)
        strokePaint.setColorFilter(colorFilter)
        invalidateSelf()
    }
}
