/*
 * Holder for a prompt mapper, a document version cell factory and a resource reader.
 * ToolbarViewDataFlow reads only resourcesReader.
 */
package app.connectiondetail

import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.prompts.cell.PromptMapper
import app.resources2.ResourceProvider

class ToolbarStateMapper(
    val connectionSource: PromptMapper,
    val connectionMapper: DocumentVersionCellViewDataFactory,
    val resourcesReader: ResourceProvider,
)
