package app.localdata

import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto

/**
 * Pairs a view id with its remote configuration for local storage.
 */
data class ViewConfigurationLocalDto(
	val viewId: String,
	val configuration: ViewConfigurationRemoteDto
)
