/*
 * Save action for the person edit top bar: a text button that calls onSubmit and is enabled only
 * while the toolbar data allows submitting.
 */
package com.brivotor.app.connectiondetail.ui.edit.person

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import personedit.ToolbarViewData
import personedit.PersonConnectionEditComposables.SubmitButton

@Composable
internal fun EditPersonTopBarSave(
    onSubmit: () -> Unit,
    uiState: ToolbarViewData,
) {
    TextButton(
        onClick = onSubmit,
        enabled = uiState.isSubmitEnabled,
    ) { SubmitButton() }
}
