/*
 * Room data access for PromptDefinition rows: writes run an insert callable through
 * CoroutinesRoom, and reads are exposed as a Flow that re-runs a query callable when the table
 * changes. Both callables read this DAO's database and insertion adapter fields, which are set
 * once in the constructor.
 */
package app.prompts;


import java.util.List;
import java.util.ArrayList;


import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public final class PromptDefinitionDao extends PromptRepository {
    public final RoomDatabase database;
    public final PromptDefinitionInsertionAdapter insertionAdapter;

    public PromptDefinitionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PromptDefinitionInsertionAdapter(database);
    }

    @Override
    public final Object fetchPrompts(List prompts, Continuation cont) {
        // The method inserts the given prompts rather than reading them; the true flag asks Room
        // to run the callable in a transaction, and the call suspends on the continuation.
        return CoroutinesRoom.execute(this.database, true, new InsertPromptsCallable(this, prompts), cont);
    }

    @Override
    public final Flow observePrompts() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PromptDefinition", 0);
        // Listing the table makes the Flow re-emit after any write to PromptDefinition, including
        // writes made through fetchPrompts.
        final String[] tableNames = new String[]{"PromptDefinition"};
        QueryPromptsCallable callable = new QueryPromptsCallable(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }
}
