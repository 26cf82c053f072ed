// Stand-in for Cloud Firestore (not served by any registry): an in-process document store.
// Documents are maps kept by their path ("collection/doc/collection/doc"); a document's parent need not exist.
package com.google.firebase.firestore;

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
}
