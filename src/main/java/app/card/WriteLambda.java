/*
 * Packages database, writer and items into a one-argument function whose invoke forwards them,
 * with the Continuation it receives, to CardDatabase.insertPromptsForTodo and returns that call's
 * result.
 */
package app.card;

import app.activity.ListFilterType;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class WriteLambda implements kotlin.jvm.functions.Function1 {
  public final CardDatabase database;

  public final ListFilterType writer;

  public final List items;

  public WriteLambda(CardDatabase database, ListFilterType writer, ArrayList items) {
    super();
    this.database = database;
    this.writer = writer;
    this.items = items;
  }

  @Override
  public final Object invoke(Object object) {
    // The single argument must be a Continuation, because it is cast before being forwarded.
    Continuation continuation = (Continuation) object;
    return CardDatabase.insertPromptsForTodo(this.database, this.writer, this.items, continuation);
  }
}
