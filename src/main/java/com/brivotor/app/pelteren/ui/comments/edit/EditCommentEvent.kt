/*
 * Defines the one-off events the edit screen reacts to.
 */
package com.brivotor.app.pelteren.ui.comments.edit

sealed class EditCommentEvent {
    object Finish : EditCommentEvent()
}
