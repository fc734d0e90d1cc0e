/*
 * Writes a list of organization connection entities through the DAO's insert adapter in one
 * transaction, and returns Unit for Kotlin callers.
 */
package app.cache.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ConnectionListInserter implements Callable {
  public final List entities;

  public final OrganizationConnectionDaoImpl database;

  public ConnectionListInserter(OrganizationConnectionDaoImpl organizationConnectionDaoImpl,
      List arrayList) {
    super();
    this.database = organizationConnectionDaoImpl;
    this.entities = arrayList;
  }

  @java.lang.Override()
  public final Object call() throws Exception {
    final var _this = database;
    final var _db = _this.database;
    _db.beginTransaction();
    try {
      // The raw List goes to the adapter unchanged; its element type is not checked here.
      _this.__insertAdapterOfOrganizationConnectionLocalDto.insert((List) entities);
      _db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Without the success mark set above, as when insert throws, this rolls the transaction
      // back.
      _db.endTransaction();
    }
  }
}
