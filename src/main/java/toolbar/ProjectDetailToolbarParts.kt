package toolbar

import androidx.compose.runtime.Composable
import app.projects.detail.ProjectActionType
import app.projects.detail.ProjectDetailLambdas

// Parts of the project detail top bar.

/** The project status actions of the overflow menu (FIRST archive ... FOURTH uncancel). */
typealias ActionType = ProjectActionType

/** The create menu's icon (a plus, described as creating a prompt). */
val createPromptMenuIcon: @Composable () -> Unit get() = ProjectDetailLambdas.createPromptIconLambda

/** The bar has no title: the project's name heads the content below it. */
val projectDetailTitle: @Composable () -> Unit get() = ProjectDetailLambdas.emptyContentLambda
