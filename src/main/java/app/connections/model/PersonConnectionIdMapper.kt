package app.connections.model

import app.system.KeySanitizer

/**
 * Maps a person connection to the sanitized key of its name.
 */
class PersonConnectionIdMapper : (PersonConnection) -> Any {
    override fun invoke(p1: PersonConnection): Any {
        // The key depends only on the name, so two connections with equal names map to the same
        // key.
        return KeySanitizer.sanitize(p1.displayName)
    }
}
