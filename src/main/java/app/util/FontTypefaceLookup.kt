/*
 * Works as a four-argument function that passes its arguments to the paragraph's font resolver,
 * wraps the result in a TypefaceHolder, stores that holder on the paragraph and returns its
 * typeface.
 */
package app.util

import android.graphics.Typeface
import b2.b0_2
import b2.f_2
import b2.n_2
import b2.o_2
import b2.p_2

// Resolves a typeface and records it in the paragraph's list of resolved typefaces.
class FontTypefaceLookup(
    private val paragraph: FontResolvingParagraph,
) : (f_2?, p_2, n_2, o_2) -> Typeface {
    override fun invoke(
        fontFamily: f_2?,
        fontWeight: p_2,
        fontStyle: n_2,
        fontSynthesis: o_2,
    ): Typeface {
        val result: b0_2 = paragraph.fontResolver.a(
            fontFamily,
            fontWeight,
            fontStyle,
            fontSynthesis,
        )
        val holder = TypefaceHolder(result)
        // Each call appends a new holder, so repeated lookups with the same arguments add one
        // entry each.
        paragraph.resolvedTypefaces.add(holder)
        return holder.typeface as Typeface
    }
}
