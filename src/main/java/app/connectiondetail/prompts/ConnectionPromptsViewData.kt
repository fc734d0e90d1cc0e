package app.connectiondetail.prompts

/** The prompts screen's view data under the package its binding controller imports it from. */
typealias ConnectionPromptsViewData = com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewData
