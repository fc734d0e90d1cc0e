/*
 * Converts the shared ViewState into the screen's own three-case type and derives toolbar
 * visibility from the prompts data. The companion's of is the only bridge from ViewState. Loading
 * and Error never carry data, so value is non-null only for Value.
 */
package com.brivotor.app.projects.ui.prompts

import app.projects.prompts.ProjectPromptsViewData
import app.views.ViewState

/** What the project prompts screen shows: loading, an error, or its data. */
sealed class ViewData<out T> {

    /** The data shown, when there is some. */
    abstract val value: T?

    object Loading : ViewData<Nothing>() {
        override val value: Nothing? get() = null
    }

    data class Error(val message: String) : ViewData<Nothing>() {
        override val value: Nothing? get() = null
    }

    /**
     * The value here can still be null when T itself is nullable.
     */
    data class Value<T>(override val value: T) : ViewData<T>()

    /**
     * Error keeps only the state's message, and Presenting keeps its viewData unchanged.
     */
    companion object {
        /** The screen's form of a view state. */
        fun <T> of(state: ViewState<T>): ViewData<T> = when (state) {
            is ViewState.Loading -> Loading
            is ViewState.Error -> Error(state.message)
            is ViewState.Presenting -> Value(state.viewData)
        }
    }
}

/** The project entry of the toolbar shows once the project has prompts to show. */
val ProjectPromptsViewData.isProjectMenuItemVisible: Boolean get() = isSearchVisible
