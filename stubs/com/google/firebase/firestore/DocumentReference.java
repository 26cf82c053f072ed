// Stand-in for Firestore's DocumentReference (see FirebaseFirestore): get, set, update and delete of one
// document, and the collections under it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    DocumentSnapshot snapshot() {
        Map<String, Object> data = firestore.documents.get(path);
        return new DocumentSnapshot(this, data == null ? null : Beans.copy(data));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Task<Void> set(Object data) {
        firestore.documents.put(path, Beans.toMap(data));
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> current = firestore.documents.get(path);
        if (current == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND));
        }
        Map<String, Object> updated = new HashMap<>(current);
        for (Map.Entry<String, Object> entry : Beans.copy(data).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof FieldValue) {
                Object old = current.get(entry.getKey());
                // An increment on a double field is added as a long here, dropping the fraction,
                // where Firestore keeps a double result.
                value = (old instanceof Number ? ((Number) old).longValue() : 0L) + ((FieldValue) value).increment;
            }
            // Keys go in as whole field names, where Firestore reads a dotted key in update as a
            // path into nested fields.
            updated.put(entry.getKey(), value);
        }
        firestore.documents.put(path, updated);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.documents.remove(path);
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
