// Stand-in for Firestore's Query (see FirebaseFirestore): the documents right under one collection,
// ordered by one field (documents without it are left out, ties go by document id), started after a
// snapshot's place in that order, and limited in number.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final DocumentSnapshot startAfter;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction, DocumentSnapshot startAfter, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.startAfter = startAfter;
        this.limit = limit;
    }

    /**
     * Each call replaces the earlier order, where Firestore adds one more.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction, startAfter, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, orderField, direction, snapshot, limit);
    }

    /**
     * A limit of zero or less gives no documents here, where Firestore throws
     * IllegalArgumentException.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, orderField, direction, startAfter, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (String documentPath : firestore.documents.keySet()) {
            if (documentPath.startsWith(path + "/") && documentPath.indexOf('/', path.length() + 1) < 0) {
                DocumentSnapshot snapshot = new DocumentReference(firestore, documentPath).snapshot();
                if (snapshot.exists() && (orderField == null || snapshot.getData().get(orderField) != null)) {
                    documents.add(snapshot);
                }
            }
        }
        Comparator<DocumentSnapshot> order = order();
        documents.sort(order);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            if (result.size() < limit && (startAfter == null || order.compare(document, startAfter) > 0)) {
                result.add(document);
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<DocumentSnapshot> order() {
        Comparator<DocumentSnapshot> order = (a, b) -> {
            if (orderField != null) {
                // Each value's own compareTo is used, so an Integer and a Long in one field throw
                // ClassCastException here, where Firestore compares numbers by value.
                int byField = ((Comparable) a.getData().get(orderField)).compareTo(b.getData().get(orderField));
                if (byField != 0) {
                    return byField;
                }
            }
            return a.getId().compareTo(b.getId());
        };
        return direction == Direction.DESCENDING ? order.reversed() : order;
    }
}
