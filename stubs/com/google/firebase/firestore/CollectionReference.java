// Stand-in for Firestore's CollectionReference (see FirebaseFirestore): a query over all its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, null, null, null, Long.MAX_VALUE);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
