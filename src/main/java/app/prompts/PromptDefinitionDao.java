package app.prompts;

import persistence.RoomCoroutines;
import persistence.RoomDatabase;
import persistence.SqlQuery;

import java.util.ArrayList;

import kotlinx.coroutines.flow.a1_2;

import app.obrotia.model.StoreDefinitionsContinuation;

/**
 * Data access for the PromptDefinition table.
 */
public final class PromptDefinitionDao extends PromptRepository {
    public final RoomDatabase database;
    public final PromptDefinitionInsertionAdapter insertionAdapter;

    public PromptDefinitionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PromptDefinitionInsertionAdapter(database);
    }

    @Override
    public final Object fetchPrompts(ArrayList prompts, StoreDefinitionsContinuation cont) {
        // Despite its name, this writes the given prompts through the insert callable and passes
        // cont to RoomCoroutines.execute.
        return RoomCoroutines.execute(this.database, new InsertPromptsCallable(this, prompts), cont);
    }

    @Override
    public final a1_2 observePrompts() {
        // This query takes no bind arguments.
        SqlQuery statement = SqlQuery.acquire(0, "SELECT * FROM PromptDefinition");
        // The table the flow watches. Keep it in step with the query's FROM clause.
        final String[] tableNames = new String[]{"PromptDefinition"};
        QueryPromptsCallable callable = new QueryPromptsCallable(this, statement);
        return RoomCoroutines.createFlow(this.database, false, tableNames, callable);
    }
}
