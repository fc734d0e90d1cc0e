/*
 * Builds a PromptRelationsChildViewModel from a Configuration2, so callers can supply
 * construction.
 */
package app.pelteren.relations

interface ChildViewModelFactory {
    fun create(configuration: PromptRelationsChildViewModel.Configuration2): PromptRelationsChildViewModel
}
