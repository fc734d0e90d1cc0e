package com.brivotor.app.documents.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.connectiondetail.documents2.DocumentVersionCellViewData

/** The new-version button, by the name and callback name the detail list's item helpers give it. */
@Composable
internal fun AddFloatingButton(onRetry: () -> Unit) = AddVersionButton(onClick = onRetry)

/** A previous version's cell, by the names the detail list's item helpers give it. */
@Composable
internal fun DocumentVersionItem(
    item: DocumentVersionCellViewData,
    onClick: (DocumentVersionCellViewData) -> Unit,
    modifier: Modifier = Modifier,
) = DocumentVersionCell(version = item, onClick = onClick, modifier = modifier)
