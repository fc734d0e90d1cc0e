/*
 * Builds a create menu inside a column: new-task and new-note entries, a documents heading, then
 * camera-photo, camera-video and file entries. Each entry's click handler is an object built from
 * dismissMenu plus the matching callback held by this class. It is kept with remember, so it is
 * rebuilt only when one of those two values changes. The caller supplies the ColumnScope and
 * dismissMenu on each composition, while the three callbacks are fixed at construction.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brivotor.android.getbusy.R
import app.connectiondetail.documents2.DocumentSourceType
import menu.MenuHeader
import menu.MenuItem

class CreateMenuContent(
    private val onNewTask: () -> Unit,
    private val onNewNote: () -> Unit,
    private val onAttachmentSelected: (DocumentSourceType) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        dismissMenu: () -> Unit
    ) {
        // Uses the caller's ColumnScope as the implicit receiver for the menu calls that follow.
        with(scope) {
            // The task and note entries pass callbacks that take no argument; the three document
            // entries below share onAttachmentSelected, which takes a DocumentSourceType.
            MenuItem(
                onClick = remember(dismissMenu, onNewTask) {
                    SequentialActionRunner(
                        dismissMenu,
                        onNewTask
                    )
                },
                icon = painterResource(R.drawable.ic_prompt_type_task),
                title = stringResource(R.string.prompt_create_menu_new_task)
            )

            MenuItem(
                onClick = remember(dismissMenu, onNewNote) {
                    SequentialActionPair(
                        dismissMenu,
                        onNewNote
                    )
                },
                icon = painterResource(R.drawable.ic_prompt_type_note),
                title = stringResource(R.string.prompt_create_menu_new_note)
            )

            // The heading has no click handler and only separates the two create entries from the
            // document-source entries.
            MenuHeader(
                title = stringResource(R.string.documents_menu_heading)
            )

            // All three document entries key remember on the same pair of values, so they are
            // rebuilt together when dismissMenu or onAttachmentSelected changes.
            MenuItem(
                onClick = remember(dismissMenu, onAttachmentSelected) {
                    CameraPhotoAction(
                        dismissMenu,
                        onAttachmentSelected
                    )
                },
                icon = painterResource(R.drawable.ic_photo_camera),
                title = stringResource(R.string.document_sources_alert_source_camera_photo)
            )

            MenuItem(
                onClick = remember(dismissMenu, onAttachmentSelected) {
                    CameraVideoAction(
                        dismissMenu,
                        onAttachmentSelected
                    )
                },
                icon = painterResource(R.drawable.ic_video_camera),
                title = stringResource(R.string.document_sources_alert_source_camera_video)
            )

            MenuItem(
                onClick = remember(dismissMenu, onAttachmentSelected) {
                    FileAction(
                        dismissMenu,
                        onAttachmentSelected
                    )
                },
                icon = painterResource(R.drawable.ic_select_file),
                title = stringResource(R.string.document_sources_alert_source_file)
            )
        }
    }
}
