package app.connectiondetail.documents2

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.binding.DocumentCellBinding
import app.cardsection.SectionItemType
import app.views.AttrColor
import com.airbnb.epoxy.EpoxyModel

/*
 * The names under which the document cell binder reads its cell's parts.
 */

/** Sets the model's id (`id(CharSequence)`), under its shortened name. */
fun EpoxyModel<*>.g(id: CharSequence) {
    id(id)
}

/** The background of the cell's position in its section (single, top, middle, bottom). */
fun SectionItemType.updateSectionItemBackground(view: View) = applyBackground(view)

fun DocumentFileKind.getIconResId(): Int = iconResId

fun DocumentFileKind.getTitleResId(): Int = titleResId

fun DocumentFileKind.getColor(): AttrColor = color

/** The colour of the theme attribute in [context]'s theme. */
fun AttrColor.resolveColor(context: Context): Int = resolve(context)

/** The spinner shown while the document downloads. */
val DocumentCellBinding.itemDocumentCellProgressIndicator: ProgressBar get() = progress
