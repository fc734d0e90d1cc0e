/*
 * Holds a prompt definition mapped by Moshi: type and assign strings plus nine integer settings,
 * all required and non-null.
 */
package com.brivotor.app.obrotia.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromptDefinitionRemoteDto(
    val type: String,

    val assign: String,

    val title: Int,

    val comment: Int,

    val seed: Int,

    val attachments: Int,

    val multiple_participants: Int,

    val allow_personal: Int,

    val allow_unassigned: Int,

    val toggle_team_visibility: Int,

    val update_due_date: Int,
)
