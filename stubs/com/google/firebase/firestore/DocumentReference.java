// Stand-in for Firestore's DocumentReference (see FirebaseFirestore): get, set and update of one document.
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

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(getId(), data == null ? null : new HashMap<>(data)));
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
        updated.putAll(data);
        firestore.documents.put(path, updated);
        return Tasks.forResult(null);
    }
}
