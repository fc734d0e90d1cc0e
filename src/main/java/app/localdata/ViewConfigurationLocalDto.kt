/*
 * Pairs a view id with its remote configuration DTO for local storage.
 */
package app.localdata

import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto

data class ViewConfigurationLocalDto(
	@JvmField
	val viewId: String,
	@JvmField
	val configuration: ViewConfigurationRemoteDto
)
