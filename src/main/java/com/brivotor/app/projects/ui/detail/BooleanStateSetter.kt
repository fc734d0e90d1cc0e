/*
 * Wraps a MutableState<Boolean> as a callback that stores each received value in it.
 */
package com.brivotor.app.projects.ui.detail

import androidx.compose.runtime.MutableState

class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
