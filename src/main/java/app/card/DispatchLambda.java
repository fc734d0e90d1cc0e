/*
 * Packages database, scope and items into a one-argument function whose invoke casts its argument
 * to a Continuation and forwards everything to one of two static CardDatabase methods, chosen by
 * kind.
 */
package app.card;

import identifiers.Identifier;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class DispatchLambda implements kotlin.jvm.functions.Function1 {
  /**
   * Chooses the branch in invoke: only 0 has its own case, and every other value falls to the
   * default.
   */
  public final int kind;

  public final CardDatabase database;

  public final Identifier scope;

  public final List items;

  public DispatchLambda(CardDatabase database, Identifier scope, ArrayList items, int kind) {
    this.kind = kind;
    this.database = database;
    this.scope = scope;
    this.items = items;
  }

  // kind 0 replaces the group links, any other value the entry links.
  @Override
  public final Object invoke(Object object) {
    switch (this.kind) {
      default: {
        // The argument must be a Continuation, since both branches cast it before passing it on.
        Continuation continuation = (Continuation) object;
        return CardDatabase.replacePromptTagLinks(this.database, this.scope, this.items, continuation);
      }
      case 0: {
        Continuation continuation = (Continuation) object;
        return CardDatabase.replaceConnectionPrompts(this.database, this.scope, this.items, continuation);
      }
    }
  }
}
