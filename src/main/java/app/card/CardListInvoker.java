package app.card;

import functions.UnaryFunction;
import identifiers.Identifier;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Binds a database, an owner and a list of items, so that a later single-argument call can forward
 * to CardComment.processItems.
 */
public final class CardListInvoker implements UnaryFunction {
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
        return CardComment.processItems(this.repository, this.owner, this.items, (Continuation) obj);
    }
}
