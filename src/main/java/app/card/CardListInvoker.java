/*
 * Wraps a database, an owner identifier and a list as a one-argument function, so
 * CardDatabase.syncPromptLinks can run later once invoke supplies the Continuation; any other
 * argument type fails the cast.
 */
package app.card;

import identifiers.Identifier;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CardListInvoker implements Function1 {
    public final List items;
    public final CardDatabase repository;
    public final Identifier owner;

    public CardListInvoker(CardDatabase cardDatabase, Identifier identifier, ArrayList arrayList) {
        this.repository = cardDatabase;
        this.owner = identifier;
        this.items = arrayList;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        return CardDatabase.syncPromptLinks(this.repository, this.owner, this.items, (Continuation) obj);
    }
}
