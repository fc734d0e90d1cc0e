/*
 * Renders the organization connection form fields from the given view data and change callbacks,
 * wrapped in the padding supplied by the enclosing scaffold.
 */
package com.brivotor.app.connectioncreation.ui.organization

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun OrganizationFieldsContent(
    configuration: ConnectionCreationViewData,
    onResultTokenChanged: (String) -> Unit,
    onNameChanged: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    paddingValues: PaddingValues,
) {
    // All three callbacks are passed straight through; the only thing added here is the padding
    // modifier.
    OrganizationFields(
        configuration,
        onResultTokenChanged,
        onNameChanged,
        onNotesChanged,
        modifier =
            Modifier
                .padding(paddingValues),
    )
}
