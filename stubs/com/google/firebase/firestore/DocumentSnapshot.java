// Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Beans.toObject(data, valueType);
    }
}
