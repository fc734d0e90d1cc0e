package relations

/** The prompt detail's relations tab, as its binding controller names it. */
internal typealias RelationsEpoxyBinder = app.pelteren.relations.PromptRelationsTabBinder
