package app.resources

/** The context's resources, under the name that view models take their strings by. */
typealias StringResourceProvider = ContextResourceProvider
