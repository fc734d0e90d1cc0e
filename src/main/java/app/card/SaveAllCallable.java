/*
 * Saves one prompt and four related lists in one Room transaction, so they are committed together
 * or not at all, and returns Unit.INSTANCE.
 */
package app.card;

import app.dto.PromptLocalDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class SaveAllCallable implements Callable {
    public final AppDatabase database;

    public final List listFour;

    public final PromptLocalDto entity;

    public final List listThree;

    public final List listTwo;

    public final List listOne;

    /**
     * The constructor takes the lists in a different order from the fields, and listOne through
     * listFour go to the attachment, comment, link and item DAOs in that order.
     */
    public SaveAllCallable(AppDatabase database, PromptLocalDto entity, ArrayList listOne, List listTwo, ArrayList listThree, List listFour) {
        this.database = database;
        this.entity = entity;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            // The prompt is inserted first, then the four lists. Because all five inserts share
            // one transaction, a failure in any of them rolls back the ones already made.
            this.database.promptDao.insert(this.entity);
            this.database.attachmentDao.insert(this.listOne);
            this.database.commentDao.insert(this.listTwo);
            this.database.linkDao.insert(this.listThree);
            this.database.itemDao.insert(this.listFour);
            // Reached only when all five inserts return without throwing; otherwise the finally
            // block ends the transaction uncommitted.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
