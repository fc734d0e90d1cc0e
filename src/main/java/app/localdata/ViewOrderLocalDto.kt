/*
 * Pairs a view id with its remote view order DTO for local storage.
 */
package app.localdata

import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto

data class ViewOrderLocalDto(
	@JvmField
	val viewId: String,
	@JvmField
	val order: ViewOrderRemoteDto
)
