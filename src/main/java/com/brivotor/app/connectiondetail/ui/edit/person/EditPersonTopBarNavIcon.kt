/*
 * Top-bar navigation icon for the person edit screen: a close glyph inside an icon button that
 * calls onBackClick.
 */
package com.brivotor.app.connectiondetail.ui.edit.person

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import personedit.PersonConnectionEditComposables.ToolbarCloseButton

@Composable
internal fun EditPersonTopBarNavIcon(
    onBackClick: () -> Unit,
) {
    IconButton(
        onClick = onBackClick,
    ) {
        ToolbarCloseButton()
    }
}
