/*
 * Sorts signing fields into filling order and locks an annotation by setting its lock flags.
 */
package formfields

import annotations.Annotation
import annotations.AnnotationFlag
import app.formfields.LockFlagsUpdater
import com.pspdfkit.forms.FormElement
import formelements.signingMetadata

/**
 * Filling order of signing fields: by their "order" in the signing data (fields without one
 * last), then by page, then from the top of the page down.
 */
fun fieldOrderComparator(): Comparator<FormElement> =
    compareBy<FormElement> { it.signingMetadata()?.data?.optInt("order", Int.MAX_VALUE) ?: Int.MAX_VALUE }
        .thenBy { it.annotation.pageIndex }
        .thenByDescending { it.annotation.getBoundingBox(null).top }

/** Locks the annotation (and its contents) against further changes. */
fun Annotation.updateLockFlags() {
    // Copied through noneOf and addAll because EnumSet.copyOf throws on an empty collection that
    // is not an EnumSet; the updater changes this copy.
    val updated = java.util.EnumSet.noneOf(AnnotationFlag::class.java).apply { addAll(flags) }
    LockFlagsUpdater()(updated)
    // Assigning back is what stores the new flags on the annotation.
    flags = updated
}
