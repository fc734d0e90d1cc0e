/*
 * One-shot events the edit view model sends its screen; currently only finishing.
 */
package com.brivotor.app.pelteren.ui.edit

sealed class PromptEditEvent {

    object Finished : PromptEditEvent()
}
