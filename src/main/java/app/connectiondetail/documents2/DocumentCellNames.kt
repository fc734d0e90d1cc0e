/*
 * Gives the document cell binding names for a file kind's icon, title and colour, for the section
 * background a cell gets at its position, and for the progress spinner; each forwards to a member.
 */
package app.connectiondetail.documents2

import android.view.View
import android.widget.ProgressBar
import app.binding.DocumentCellBinding
import app.cardsection.SectionItemType
import app.views.AttrColor

/*
 * The names under which the document cell binds its views.
 */

fun DocumentFileKind.getIconResId(): Int = iconResId

fun DocumentFileKind.getTitleResId(): Int = titleResId

fun DocumentFileKind.getColor(): AttrColor = color

/** The background of a cell at this position of its section. */
fun SectionItemType.updateSectionItemBackground(view: View) = applyBackground(view)

/** The spinner shown while the document downloads. */
val DocumentCellBinding.itemDocumentCellProgressIndicator: ProgressBar get() = progress
