/*
 * Draws a form element's display text inside its annotation box on a PDF page, vertically centered
 * and either horizontally centered or left-aligned. The box and a 13-unit square are fixed at
 * construction. Each view transform update maps both into view space and sets the drawable's
 * bounds from the box. Draw then sizes the text from the mapped square.
 */
package app.formfields

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import app.forms.CenteredFormElement
import com.pspdfkit.forms.FormElement
import app.resources2.getThemeColor
import app.system.KeySanitizer
import com.brivotor.android.getbusy.R
import com.pspdfkit.ui.drawable.PdfDrawable

class FormElementLabelDrawable(
    context: Context,
    private val formElement: FormElement
) : PdfDrawable() {
    private val textPaint: Paint
    private val insetAnnotationRect: RectF
    private val mappedInsetRect: RectF
    private val unitRect: RectF
    private val mappedUnitRect: RectF

    init {
        textPaint = Paint()
        mappedInsetRect = RectF()
        unitRect = RectF(0f, 0f, 13f, 13f)
        mappedUnitRect = RectF()
        val annotation = formElement.annotation
        val rect = annotation.getBoundingBox(null)
        // Each edge moves 7 units: a left, top, right, bottom of (100, 200, 150, 180) becomes
        // (107, 207, 143, 173).
        insetAnnotationRect = RectF(
            rect.left + 7.0f,
            rect.top + 7.0f,
            rect.right - 7.0f,
            rect.bottom - 7.0f
        )
        // Text uses the on-primary theme color when the annotation is selectable and a disabled
        // color otherwise.
        textPaint.setColor(if (OverlappingAnnotationFinder.isSelectable(annotation)) context.getThemeColor(
            R.attr.colorOnPrimary
        ) else context.getColor(R.color.material_on_background_disabled))
        textPaint.setAntiAlias(true)
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        textPaint.setTextAlign(Paint.Align.LEFT)
    }

    override fun updatePDFToViewTransformation(matrix: Matrix) {
        super.updatePDFToViewTransformation(matrix)
        pdfToPageTransformation.mapRect(mappedUnitRect, unitRect)
        pdfToPageTransformation.mapRect(mappedInsetRect, insetAnnotationRect)
        val bounds = getBounds()
        mappedInsetRect.roundOut(bounds)
        setBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val restoreTo = canvas.save()
        // After the translate, the x and y values below are offsets from the bounds' top left
        // corner.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        val value = KeySanitizer.getDisplayValue(formElement)
        // Text size is 13 page units in view pixels, for example 26 pixels when the page is shown
        // at scale 2.
        textPaint.setTextSize(mappedUnitRect.height())
        // The alignment is set on each draw because the same paint serves both branches.
        if (formElement is CenteredFormElement) {
            textPaint.setTextAlign(Paint.Align.CENTER)
            // The baseline sits at half height minus the mean of descent and ascent, which centers
            // the glyphs vertically: height 40, ascent -10 and descent 3 give 20 + 3.5 = 23.5.
            canvas.drawText(
                value,
                bounds.width() / 2.0f,
                (getBounds().height() / 2.0f) - ((textPaint.descent() + textPaint.ascent()) / 2),
                textPaint
            )
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT)
            canvas.drawText(
                value,
                0.0f,
                (getBounds().height() / 2.0f) - ((textPaint.descent() + textPaint.ascent()) / 2),
                textPaint
            )
        }
        canvas.restoreToCount(restoreTo)
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {
        textPaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }
}
