package app.pelteren.flow

import app.avatar.AvatarData

/**
 * Represents the necessary information for the typing indicator.
 */
data class TypingIndicator(val text: String, val senderAvatar: AvatarData)
