// Stand-in for Firestore's QuerySnapshot (see FirebaseFirestore): the documents a query found, in order.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
