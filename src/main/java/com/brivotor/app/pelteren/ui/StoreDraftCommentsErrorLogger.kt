/*
 * Logs a throwable at ERROR level with a fixed message about comment input text, and skips the
 * call when that level is disabled.
 */
package com.brivotor.app.pelteren.ui

import app.logging3.log
import app.logging3.LogLevel
import logs.PromptDetailLogs

class StoreDraftCommentsErrorLogger(){

fun log(throwable: Throwable){
    val logger = PromptDetailLogs.logger
    val level = LogLevel.ERROR
    if (logger.isLoggable(level)) {
        logger.log(level, throwable, "Error observing comment input text")
    }
}

}
