package app.flows

/** A list stream handed between stages, under the package the project lists import it from. */
typealias PromptFlow = app.flow.PromptFlow
