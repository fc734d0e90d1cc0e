package avatar

import app.avatar.AvatarData

/** A user's avatar: picture (or initials) and the name read out for it; inactive users show grey. */
fun UserAvatarViewData(avatarUrl: String?, initials: String, name: String?, isInactive: Boolean): AvatarData =
    AvatarData(initials = initials, imageUrl = avatarUrl, contentDescription = name.orEmpty(), isGrayscale = isInactive)
