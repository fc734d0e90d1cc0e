package user

/** The app's user, under the package some prompt detail code imports it from. */
typealias User = app.model.user.User
