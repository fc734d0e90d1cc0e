/*
 * Holds the required campaign, medium and source strings of a notification.
 */
package com.brivotor.app.notifications.model.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationCampaignRemoteDto(
  val campaign: String,
  val medium: String,
  val source: String
)
