/*
 * Names three string entries of the remote configuration. @JvmField exposes each one as a plain
 * static field, so Java callers read it directly without a getter.
 */
package app.sync2

import app.config2.ConfigKey
import app.config2.ConfigValueType

/**
 * Keys of the remote configuration that hold the web pages the settings screen links to.
 */
object UrlKeys {
    @JvmField val TERMS = ConfigKey("TERMS_URL", ConfigValueType.StringValueType)

    @JvmField val PRIVACY = ConfigKey("PRIVACY_URL", ConfigValueType.StringValueType)

    /** The help guides. */
    @JvmField val EXTERNAL_LINK = ConfigKey("EXTERNAL_LINK_URL", ConfigValueType.StringValueType)
}
