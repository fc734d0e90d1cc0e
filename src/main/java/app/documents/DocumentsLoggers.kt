/*
 * Holds the shared logger used for documents-related logging.
 */
package app.documents

import app.logging3.Logger

object DocumentsLoggers {
    @JvmField
    val documentsLogger = Logger("wo.documents")
}
