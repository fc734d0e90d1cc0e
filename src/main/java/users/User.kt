package users

/** A person using the app. */
typealias User = app.model.user.User
