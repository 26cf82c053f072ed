// Part of the Firestore stand-in: a value that the store works out from the stored one when a document is updated.
package com.google.firebase.firestore;

public class FieldValue {

    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    // adds to the stored number (a missing field counts as 0)
    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }
}
