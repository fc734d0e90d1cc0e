/*
 * Holds the ready-to-show values for one template selection cell: the template id, a drawable
 * resource for the icon, and three text labels.
 */
package template.selection

import androidx.annotation.DrawableRes
import identifiers.Identifier
import app.templates.model.TemplateSummary
import java.util.UUID

data class TemplateSelectionCellViewData(
    @JvmField
    val id: Identifier<TemplateSummary, UUID>,
    @DrawableRes
    val iconRes: Int,
    val nameLabel: String,
    val promptTitleLabel: String,
    val createdLabel: String,
)
