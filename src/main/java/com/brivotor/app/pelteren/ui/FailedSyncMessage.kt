/*
 * Builds a sync-failure message from the current promptId; the text reads "null" when
 * configuration holds no value.
 */
package com.brivotor.app.pelteren.ui

internal class FailedSyncMessage(
    private val viewModel: PelteRenViewModel
) : () -> String {

    override operator fun invoke() = "Failed to sync prompt ${viewModel.configuration.value?.promptId}"
}
