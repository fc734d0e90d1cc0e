/*
 * Singleton holding one shared Logger built with the common UI view name.
 */
package app.uitag

import app.logging3.Logger

object LoggerProvider {
    val commonUiTag = Logger("wo.commonUiView")

}
