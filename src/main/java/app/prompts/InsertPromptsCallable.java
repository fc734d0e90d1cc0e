/*
 * Inserts a list of prompt entities through the owning DAO's insertion adapter inside one database
 * transaction, and returns Unit so a coroutine caller gets a completed result.
 */
package app.prompts;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertPromptsCallable implements Callable {
    public final PromptDefinitionDao owner;
    public final List prompts;

    public InsertPromptsCallable(PromptDefinitionDao owner, List prompts) {
        this.owner = owner;
        this.prompts = prompts;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.owner.database;
        db.beginTransaction();

        try {
            this.owner.insertionAdapter.insert(this.prompts);
            // Marking success before endTransaction is what makes the transaction commit; if
            // insert throws, the finally block still ends the transaction without that mark, so
            // the whole batch rolls back.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
