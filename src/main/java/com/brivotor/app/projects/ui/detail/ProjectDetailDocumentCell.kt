package com.brivotor.app.projects.ui.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents2.DocumentCell as DocumentCellView

/** A document of the project as a rounded row, inset like the prompt cards. */
@Composable
fun DocumentCell(viewData: DocumentCellViewData, onClick: (DocumentCellViewData) -> Unit) =
    DocumentCellView(
        viewData,
        onClick,
        RoundedCornerShape(12.dp),
        Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth(),
    )
