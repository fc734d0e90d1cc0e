package app.pelteren.flow

import app.prompts.cell.PromptMapper
import app.resources.ContextResourceProvider as DefaultResourceProvider
import app.resources2.ResourceProvider
import app.prompts.actions2.ProjectActionBinding

class PelteRenDependencies(
    val dataSource: PromptMapper,
    val repository: ProjectActionBinding,
    settings: DefaultResourceProvider
) {
    /**
     * The public property is typed as ResourceProvider, so callers see only that interface.
     */
    val settings: ResourceProvider = settings

    /** The strings of the header actions. */
    val resources: ResourceProvider get() = settings
}
