// Stand-in for Realm (no JVM build exists): one in-memory store for every handle. Transactions run at once, on the caller's thread.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    static final Store STORE = new Store();

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return STORE.upsert(object);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return Store.copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void deleteAll() {
        STORE.clear();
    }

    public void executeTransaction(Transaction transaction) {
        // An exception here skips the commit step and keeps store changes already made, where
        // Realm cancels the transaction.
        transaction.execute(this);
        STORE.committed();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            onError.onError(e);
            return;
        }
        onSuccess.onSuccess();
    }

    /**
     * Does nothing; Realm releases the instance here.
     */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
