/*
 * Renders a single icon button in a row scope that calls onBack on click, with its icon drawn by
 * ProfileContentLambdas.backButtonContent.
 */
package com.brivotor.app.profile.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.profile.compose.ProfileContentLambdas

@Composable
fun RowScope.ProfileTopAppBarContent(onBack: () -> Unit) {
    IconButton(
        onClick = onBack,
        content = ProfileContentLambdas.backButtonContent,
    )
}
