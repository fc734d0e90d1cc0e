/*
 * Acts as a function over an annotation flag set and changes it in place. Because locked always
 * returns false, each call adds both LOCKED and LOCKEDCONTENTS.
 */
package app.formfields

import annotations.AnnotationFlag
import java.util.EnumSet

class LockFlagsUpdater : Function1<EnumSet<AnnotationFlag>, Unit> {
    val locked: Boolean
        get() = false

    override fun invoke(flags: EnumSet<AnnotationFlag>) {
        if (locked) {
            flags.remove(AnnotationFlag.LOCKED)
            flags.remove(AnnotationFlag.LOCKEDCONTENTS)
        } else {
            flags.add(AnnotationFlag.LOCKED)
            flags.add(AnnotationFlag.LOCKEDCONTENTS)
        }
    }
}
