/*
 * Runs a Transaction callback inside a transaction and returns its result.
 */
package app.transaction;

public interface TransactionRunner {
    <T> T runInTransaction(Transaction<T> transaction);

    interface Transaction<T> {
        T execute();
    }
}
