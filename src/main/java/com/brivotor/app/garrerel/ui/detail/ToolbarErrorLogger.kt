/*
 * Logs a toolbar observation error at warning level, checking the level first so nothing is built
 * or written when warnings are disabled.
 */
package com.brivotor.app.garrerel.ui.detail

import app.logging3.log
import kotlinx.coroutines.flow.FlowCollector
import app.garrerel.GarreRelLogger
import app.logging3.LogLevel

internal suspend fun FlowCollector<*>.logToolbarError(error: Throwable) {
            val logger = GarreRelLogger.logger
            if (logger.isLoggable(LogLevel.WARN)) {
                logger.log(LogLevel.WARN, error, "Error whilst observing toolbar view data")
            }
        }
