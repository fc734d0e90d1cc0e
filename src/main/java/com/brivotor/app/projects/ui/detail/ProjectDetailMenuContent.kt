/*
 * Lays out the menu entries: an edit entry always comes first, then a divider, then one entry per
 * item of model.actions in list order. FIRST, SECOND, THIRD and FOURTH map to archive, cancel,
 * unarchive and uncancel content, paired with onFirstAction through onFourthAction; any other
 * value adds nothing. Every entry's click sets isVisible to false and then runs its callback. Each
 * click lambda is remembered, keyed on isVisible and that callback.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import toolbar.ActionType
import app.projects.detail.ProjectDetailLambdas
import app.projects.detail.ProjectDetailToolbarViewData

/** トップバー "..." メニューの中身を描画する。 */
class ProjectDetailMenuContent(
    private val isVisible: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val model: ProjectDetailToolbarViewData,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFourthAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Always included
        DropdownMenuItem(
            onClick = remember(isVisible, onDismiss) {
                {
                    // Hiding the menu first means it is already closed when the handler runs; the
                    // edit entry's handler is onDismiss, not a separate edit callback.
                    isVisible.value = false
                    onDismiss()
                }
            },
            content = ProjectDetailLambdas.editMenuItemLambda
        )

        // Divider before the state-specific actions
        Divider()

        // An empty actions list leaves only the edit entry and the divider; a value repeated in
        // the list draws its entry once per occurrence.
        for (action in model.actions) {
            when (action) {
                // Each branch repeats the same hide-then-call pattern, differing only in callback
                // and content lambda; a new action type needs its own branch here or it falls into
                // the empty else.
                ActionType.FIRST -> {
                    DropdownMenuItem(
                        onClick = remember(isVisible, onFirstAction) {
                            {
                                isVisible.value = false
                                onFirstAction()
                            }
                        },
                        content = ProjectDetailLambdas.archiveMenuItemLambda
                    )
                }
                ActionType.SECOND -> {
                    DropdownMenuItem(
                        onClick = remember(isVisible, onSecondAction) {
                            {
                                isVisible.value = false
                                onSecondAction()
                            }
                        },
                        content = ProjectDetailLambdas.cancelMenuItemLambda
                    )
                }
                ActionType.THIRD -> {
                    DropdownMenuItem(
                        onClick = remember(isVisible, onThirdAction) {
                            {
                                isVisible.value = false
                                onThirdAction()
                            }
                        },
                        content = ProjectDetailLambdas.unarchiveMenuItemLambda
                    )
                }
                ActionType.FOURTH -> {
                    DropdownMenuItem(
                        onClick = remember(isVisible, onFourthAction) {
                            {
                                isVisible.value = false
                                onFourthAction()
                            }
                        },
                        content = ProjectDetailLambdas.uncancelMenuItemLambda
                    )
                }
                else -> {}
            }
        }
    }
}
