/*
 * Adapts three suspend helpers to one Function1, so a caller can hold any of them as a
 * one-argument lambda over a Continuation. The constructor fixes kind, target and argument. invoke
 * casts target and argument to the types that kind expects and forwards them with the continuation
 * it receives. Kind 0 saves one person graph, kind 1 replaces document details, and any other kind
 * saves a list through the writer.
 */
package app.cache.data;


import app.documents.local.DocumentDao;
import documents.DocumentDaoImpl;


import sync.SyncWriter;
import sync.SyncWriterImpl;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ConnectionDispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 are matched exactly, and any other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConnectionDispatchFunction(int kind, Object target, Object argument) {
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
                OrganizationConnectionDaoImpl dao = (OrganizationConnectionDaoImpl) target;
                PersonGraphLocalDto dto = (PersonGraphLocalDto) argument;
                Continuation continuation = (Continuation) obj;
                dao.getClass();
                return OrganizationConnectionDao.savePersonGraph(dao, dto, continuation);
            case 1:
                DocumentDaoImpl documentDao = (DocumentDaoImpl) target;
                List list = (List) argument;
                Continuation continuation2 = (Continuation) obj;
                documentDao.getClass();
                return DocumentDao.replaceAllDetails(documentDao, list, continuation2);
            default:
                SyncWriterImpl writer = (SyncWriterImpl) target;
                List list2 = (List) argument;
                Continuation continuation3 = (Continuation) obj;
                writer.getClass();
                return SyncWriter.saveAll(writer, list2, continuation3);
        }
    }
}
