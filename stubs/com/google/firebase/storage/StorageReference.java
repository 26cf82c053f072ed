// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage): one stored file.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    final File file;

    StorageReference(File file) {
        this.file = file;
    }

    // the download url opens the stored file
    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + file));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
