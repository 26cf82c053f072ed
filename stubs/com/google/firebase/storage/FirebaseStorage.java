// Stand-in for Firebase Storage (not served by any registry): a local file store. Each bucket is a folder
// under the temporary directory, the same in every process; an object's path is a file path within it.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance(String url) {
        String bucket = url.replaceFirst("^gs://", "").replaceAll("[^A-Za-z0-9._-]", "_");
        return new FirebaseStorage(new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), bucket));
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }

    public StorageReference getReference(String location) {
        return new StorageReference(root, location);
    }
}
