// Stand-in for Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

public class CollectionReference {

    final FirebaseFirestore firestore;
    final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
