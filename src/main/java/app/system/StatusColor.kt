/*
 * An abstract type whose subclasses supply one descriptive text through statusText.
 */
package app.system

/**
 * An avatar as the avatar views draw it (a user's picture or initials, an organization's icon);
 * [statusText] describes it to accessibility services.
 */
abstract class StatusColor {
    abstract fun statusText(): String
}
