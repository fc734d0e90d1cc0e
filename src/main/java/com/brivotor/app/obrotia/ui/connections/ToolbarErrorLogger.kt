/*
 * Holds one throwable and writes it at warn level when log is called, doing nothing if warn
 * logging is disabled for this key.
 */
package com.brivotor.app.obrotia.ui.connections

import app.logging3.log
import app.logging3.isEnabled
import app.logging3.LogLevel
import app.prompt.PromptKeys.obroTiaKey as PROMPT_CREATION_KEY

/**
 * Logs errors raised while observing the toolbar view data.
 */
internal class ToolbarErrorLogger(private val error: Throwable) {
	fun log() {
		PROMPT_CREATION_KEY.also { logger ->
			if (logger.isEnabled(LogLevel.WARN)) {
				logger.log(LogLevel.WARN, error, "Error whilst observing toolbar view data")
			}
		}
	}
}
