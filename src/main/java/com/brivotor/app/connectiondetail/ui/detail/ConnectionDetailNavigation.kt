package com.brivotor.app.connectiondetail.ui.detail

import android.app.Activity
import android.content.Intent
import app.activity.Prompt
import app.connections.model.Connection
import app.documents.model.Document
import app.prompts.actions.PromptActionType
import app.util.putUuidExtra
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.app.profile.ui.view.ProfileActivity
import identifiers.Identifier
import java.util.UUID

/*
 * How the connection detail screen opens the screens it links to, with the extras they read.
 */

/** The document detail screen of [documentId] (its extra "documentId"). */
fun Activity.documentDetailIntent(documentId: Identifier<Document, UUID>): Intent =
    Intent(this, DocumentDetailActivity::class.java).apply { putUuidExtra("documentId", documentId) }

/** The profile of the connection [connectionId] (its extra "connectionId"). */
fun Activity.profileIntent(connectionId: Identifier<Connection, UUID>): Intent =
    Intent(this, ProfileActivity::class.java).apply { putUuidExtra("connectionId", connectionId) }

/** Opens the prompt, running the card action [triggerAction] (the same action of the prompt detail's kinds) if any. */
fun PelteRenActivity.Launcher.start(
    fromActivity: Activity,
    promptId: Identifier<Prompt, UUID>,
    triggerAction: PromptActionType?,
) = start(fromActivity, promptId, triggerAction?.let { app.prompts.actions2.PromptActionType.valueOf(it.name) })
