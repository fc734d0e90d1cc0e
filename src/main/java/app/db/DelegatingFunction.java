/*
 * Packages one of two sync calls as a Kotlin one-argument function, taking the coroutine
 * continuation as its argument and passing the stored target and list through unchanged.
 */
package app.db;

import app.localdata.ViewConfigurationCache;

import app.localdata.ViewDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class DelegatingFunction implements Function1 {
    public final int kind;
    public final List arguments;
    public final Object target;

    public DelegatingFunction(int kind, Object obj, ArrayList arrayList) {
        this.kind = kind;
        this.target = obj;
        this.arguments = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a ProjectDao target; every other kind casts the target to ViewDao, so a
        // mismatched pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                ProjectDao dao = (ProjectDao) this.target;
                return SyncDao.saveBundles(dao, this.arguments, (Continuation) obj);
            default:
                ViewDao viewDao = (ViewDao) this.target;
                return viewDao.syncViewsInTransaction(this.arguments, (Continuation) obj);
        }
    }
}
