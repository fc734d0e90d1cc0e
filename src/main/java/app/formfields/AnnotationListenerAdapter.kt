/*
 * Implements the annotation update listener with final, empty handlers for removal, update and
 * z-order change, so subclasses cannot override those three and must supply any other callbacks.
 */
package app.formfields

import annotations.Annotation
import annotations.AnnotationProvider

abstract class AnnotationListenerAdapter : AnnotationProvider.AnnotationUpdateListener {
    final override fun onAnnotationRemoved(annotation: Annotation) {
    }

    final override fun onAnnotationUpdated(annotation: Annotation) {
    }

    final override fun onAnnotationZOrderChanged(i: Int, list: List<Annotation>, list2: List<Annotation>) {
    }
}
