// Stand-in for the commercial PDF SDK (PSPDFKit), which no registry serves: the annotation model
// with only the members the app's code calls. The SDK's own copies in src/main/java/annotations
// need its native core and stay out; its enums there (AnnotationType, AnnotationFlag) are used
// as they are. Nothing here renders.
package annotations

import android.graphics.PointF
import android.graphics.RectF
import com.pspdfkit.forms.FormElement
import java.util.EnumSet
import org.json.JSONObject

abstract class Annotation(pageIndex: Int) {
    /** Page the annotation stands on; -1 until it is added to a page. */
    var pageIndex: Int = pageIndex

    var flags: EnumSet<AnnotationFlag> = EnumSet.noneOf(AnnotationFlag::class.java)

    /** Data the document's author attached to the annotation, or null. */
    var customData: JSONObject? = null

    private val boundingBox = RectF()

    abstract val type: AnnotationType

    /** Copies the box in page coordinates into [outRect], or into a new rectangle. */
    fun getBoundingBox(outRect: RectF?): RectF = (outRect ?: RectF()).apply { set(boundingBox) }

    fun setBoundingBox(rect: RectF) {
        boundingBox.set(rect)
    }
}

class InkAnnotation(pageIndex: Int) : Annotation(pageIndex) {
    override val type: AnnotationType get() = AnnotationType.INK

    /** Each line is the list of its points in page coordinates. */
    var lines: List<List<PointF>> = emptyList()

    var lineWidth: Float = 1f

    /** True when the ink was drawn as a signature. */
    var isSignature: Boolean = false
}

/** The annotation that shows a form element on its page. */
class WidgetAnnotation(pageIndex: Int, boundingBox: RectF) : Annotation(pageIndex) {
    init {
        setBoundingBox(boundingBox)
    }

    override val type: AnnotationType get() = AnnotationType.WIDGET

    var formElement: FormElement? = null
        internal set
}
