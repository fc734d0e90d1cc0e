package app.navigation.state

/**
 * The screen result buffer under the name some screens give it: the [TokenStore] a picker leaves
 * its result in, under the result token it was started with.
 */
typealias ScreenResultBuffer = TokenStore
