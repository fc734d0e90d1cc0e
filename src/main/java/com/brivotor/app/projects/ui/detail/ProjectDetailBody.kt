/*
 * Draws the project detail top app bar with a back button, an optional create dropdown and an
 * optional overflow menu, each shown only when the toolbar data calls for it. Callbacks pass
 * straight to the menu content, and the overflow menu's open state is the only state held here.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.connection.ui.DropdownMenuHost
import components.WorkiroTopAppBar
import app.connectiondetail.documents2.DocumentSourceType
import app.photo.IconDropdownMenu
import app.projects.detail.ProjectDetailToolbarViewData
import toolbar.createPromptMenuIcon
import toolbar.projectDetailTitle

@Composable
fun ProjectDetailBody(
    onBack: () -> Unit,
    toolbarData: ProjectDetailToolbarViewData,
    onMenuDismissed: () -> Unit,
    onCreatePrompt: () -> Unit,
    onAddDocuments: () -> Unit,
    onSourceSelected: (source: DocumentSourceType) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    onSearch: () -> Unit
) {
    WorkiroTopAppBar(
        title = projectDetailTitle,
        navigationIcon = {
            ProjectDetailTopAppBarContent(
                onBack = onBack
            )
        },
        actions = {
            if (toolbarData.isCreateVisible) {
                // The create menu content is built as a function and then called with this scope
                // and the dismiss callback. New task calls onCreatePrompt and new note calls
                // onAddDocuments.
                IconDropdownMenu(createPromptMenuIcon, menuContent = { dismiss ->
                    CreateMenuContent(
                        onNewTask = onCreatePrompt,
                        onNewNote = onAddDocuments,
                        onAttachmentSelected = onSourceSelected
                    )(this, dismiss)
                })
            }

            if (toolbarData.actions.isNotEmpty()) {
                // remember keeps the expanded flag across recompositions, and the same state
                // object is also handed to the menu content.
                val showMenu = remember { mutableStateOf(false) }
                // onDismissRequest stores whatever value it receives as the new expanded state.
                DropdownMenuHost(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = it },
                    content = {
                        ProjectDetailMenuContent(
                            showMenu,
                            onMenuDismissed,
                            toolbarData,
                            onEdit,
                            onDelete,
                            onShare,
                            onSearch
                        )()
                    }
                )
            }
        }
    )
}
