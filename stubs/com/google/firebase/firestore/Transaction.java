// Stand-in for Firestore's Transaction (see FirebaseFirestore): reads at once, writes when the function succeeds.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    final Map<DocumentReference, Object> writes = new LinkedHashMap<>();

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return documentRef.snapshot();
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.put(documentRef, data);
        return this;
    }
}
