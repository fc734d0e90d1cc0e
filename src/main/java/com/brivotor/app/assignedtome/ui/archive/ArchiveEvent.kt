/*
 * A sealed archive event type whose only case, LaunchPelteRen, carries one prompt's identifier.
 */
package com.brivotor.app.assignedtome.ui.archive

import app.activity.Prompt
import identifiers.Identifier
import java.util.UUID

sealed class ArchiveEvent {

    data class LaunchPelteRen(val promptId: Identifier<Prompt, UUID>) : ArchiveEvent()
}
