/*
 * Acts as a function over an annotation flag set and changes it in place. Because hidden always
 * returns true, each call adds both HIDDEN and INVISIBLE.
 */
package app.formfields

import annotations.AnnotationFlag
import java.util.EnumSet

class HiddenFlagsUpdater : Function1<EnumSet<AnnotationFlag>, Unit> {
    val hidden: Boolean
        get() = true

    override fun invoke(flags: EnumSet<AnnotationFlag>) {
        if (hidden) {
            flags.add(AnnotationFlag.HIDDEN)
            flags.add(AnnotationFlag.INVISIBLE)
        } else {
            flags.remove(AnnotationFlag.HIDDEN)
            flags.remove(AnnotationFlag.INVISIBLE)
        }
    }
}
