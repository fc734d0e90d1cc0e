package com.brivotor.app.notifications.model.remote

import qp.JsonClass

/**
 * All three fields are required, so parsing fails if any is absent.
 */
@JsonClass(generateAdapter = true)
data class NotificationCampaignRemoteDto(
  val campaign: String,
  val medium: String,
  val source: String
)
