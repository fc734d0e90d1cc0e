/*
 * Draws the document detail top app bar. It takes its title and back icon from shared composables
 * and wires the icon button's click to the caller's onNavigateBack.
 */
package com.brivotor.app.documents.ui.detail

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import components.WorkiroTopAppBar
import app.documents.detail.DocumentDetailComposables

@Composable
fun DocumentDetailScaffoldContent(
    onNavigateBack: () -> Unit
) {
    WorkiroTopAppBar(
        titleContent = DocumentDetailComposables.titleContent,
        navigationIconContent = {
            IconButton(
                onClick = onNavigateBack,
                content = DocumentDetailComposables.navigationIconContent
            )
        }
    )
}
