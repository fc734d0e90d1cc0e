/*
 * Exposes a grouped-document flow as Flow<List<Document>>: collecting it collects the wrapped flow
 * through DocumentsMapCollector, so subscribers receive one flattened list for each grouped
 * emission.
 */
package app.connectiondetail.sync

import app.documents.model.Document
import app.flow.PromptFlow
import app.flow.asPromptFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentsStreamHolder(
        private val flow: PromptFlow
): Flow<List<Document>>{

    /** Over a flow of grouped documents. */
    constructor(flow: Flow<*>) : this(flow.asPromptFlow())

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        flow.collect(
                DocumentsMapCollector(collector)
        )
    }
}
