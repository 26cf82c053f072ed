// Stand-in for Cloud Firestore (not served by any registry): an in-process document store.
// Documents are maps kept by their path ("collection/doc/collection/doc"); a document's parent need not exist.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction();
        try {
            TResult result = updateFunction.apply(transaction);
            for (Map.Entry<DocumentReference, Object> write : transaction.writes.entrySet()) {
                write.getKey().set(write.getValue());
            }
            return Tasks.forResult(result);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
