/*
 * Everything a project row needs to draw itself. The status is kept as well so the binder can pick
 * the icon tint.
 */
package app.projects.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import identifiers.Identifier
import app.projects.Project
import app.projects.ProjectStatus
import java.util.UUID

data class ProjectCellViewData(
    @JvmField
    val id: Identifier<Project, UUID>,
    @DrawableRes val iconRes: Int,
    @StringRes val iconContentDescriptionRes: Int,
    val status: ProjectStatus,
    val nameLabel: String,
) {
}
