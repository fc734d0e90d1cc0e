/*
 * Wraps one of three suspend writes as a Function1 of a Continuation. invoke casts the stored
 * target and argument for the chosen kind and forwards them with the continuation. Kind 0 saves
 * person detail graphs through the repository, kind 1 replaces document relations, and any other
 * kind inserts a prompt into the card database.
 */
package app.cache.data;


import app.documents.local.DocumentDao;
import documents.DocumentDaoImpl;

import app.dto.WritePromptLocalDto;


import app.card.CardDatabase;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProjectDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProjectDispatchFunction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                PersonConnectionRepositoryImpl repository = (PersonConnectionRepositoryImpl) target;
                List list = (List) argument;
                Continuation continuation = (Continuation) obj;
                repository.getClass();
                return PersonConnectionRepository.savePersonDetailGraphs(repository, list, continuation);
            case 1:
                DocumentDaoImpl documentDao = (DocumentDaoImpl) target;
                List list2 = (List) argument;
                Continuation continuation2 = (Continuation) obj;
                documentDao.getClass();
                return DocumentDao.replaceDocumentRelations(documentDao, list2, continuation2);
            default:
                // This branch casts and forwards in one expression, without the getClass call that
                // the other two branches make first.
                return CardDatabase.insertPrompt((CardDatabase) target, (WritePromptLocalDto) argument, (Continuation) obj);
        }
    }
}
