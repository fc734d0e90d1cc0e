/*
 * Chooses how organization avatars are framed: a tinted circle with padding, or nothing.
 */
package app.team.avatar

sealed interface AvatarStyle {
  data class CircleBackground(val padding: Int) : AvatarStyle
  object NoBackground : AvatarStyle
}
