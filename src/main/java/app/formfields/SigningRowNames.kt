package app.formfields

import android.view.View
import app.cardsection.SectionItemType

/** Gives [view] the row background of its place in the section. */
fun SectionItemType.applyToBackground(view: View) = applyBackground(view)
